/*
 * Shows where a train stands relative to one chosen station. onCreate reads the train number,
 * station code, station name, date and route label from intent extras, starts the pulse animation
 * and sets the title. It then calls fetchLiveTrack, which enqueues the live-track request with a
 * SpotStationCallback that is handed this activity. trainInfo is reset to a new Fare before each
 * request, and the progress HUD is a static field shared with dismissProgress.
 */
package com.DalveMex.app;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.data.Amenity;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.data.Fare;
import com.DalveMex.app.model.LiveTrack;
import com.DalveMex.app.databinding.TrainDetailBinding;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class SpotStationActivity extends AppCompatActivity {

    LiveTrack liveTrack;
    Fare trainInfo;
    List<Amenity> runningDays;
    private static KProgressHUD progressHud;
    String date;
    String station;
    String trainNumber, fromTo;
    /** The asked station as "code-name", from the station and stationName extras. */
    String selectedStation;
    TrainDetailBinding binding;

    /**
     * Builds a new HUD showing the given message and stores it in the shared static field.
     */
    public static void showProgress(Context context, String message) {
        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(message)
                .a(false)
                .a(2)
                .a(0.5f)
                .a();
    }

    void showMessage(String message) {
        Snackbar snackbar = Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }

    /**
     * Does nothing when no HUD was built. Any exception thrown while dismissing is swallowed.
     */
    public static void dismissProgress() {
        try {
            if (progressHud != null && progressHud.b()) progressHud.c();
        } catch (Exception pe) {

        }

    }

    /**
     * Arguments go in the order date, station, train number. Retrofit's enqueue returns at once
     * and, on Android, delivers the callback on the main thread.
     */
    private void fetchLiveTrack() {
        trainInfo = new Fare();
        showProgress(this, "wait");
        RetrofitProvider.getRetrofit(this).create(ApiServices.class).getLiveTrackNewVersion(date, station, trainNumber)
                .enqueue(new SpotStationCallback(this));

    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_spot_station);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        trainNumber = getIntent().getStringExtra("trainNumber");
        station = getIntent().getStringExtra("station");
        binding.dotPulsator.start();
        setTitle("Spot Train");
        date = getIntent().getStringExtra("date");
        fromTo = getIntent().getStringExtra("from-to");
        // This relies on station having been read a few lines above.
        selectedStation = station + "-" + getIntent().getStringExtra("stationName");
        fetchLiveTrack();
        // This title replaces the "Spot Train" title set earlier in this method.
        setTitle("Spot Train at " + getIntent().getStringExtra("stationName"));
        // Stamps the screen with the time the request was started.
        binding.update.setText(DateUtils.getCurrentTime());
        loadAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
