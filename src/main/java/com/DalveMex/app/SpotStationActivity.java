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
import com.DalveMex.app.data.LiveTrack;
import com.DalveMex.app.databinding.TrainDetailBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.e;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kaopiz.kprogresshud.j;

import java.util.List;

/**
 * Shows a train's position relative to one station. The trainNumber, station and date extras drive
 * the request.
 */
public class SpotStationActivity extends AppCompatActivity {

    LiveTrack stationInfo;
    Fare trainDetails;
    List<Amenity> stationTrains;
    private static KProgressHUD progressHud;
    String date;
    String station;
    String trainNumber, fromTo;
    TrainDetailBinding binding;

    public static void showProgress(Context context, String message) {
        progressHud = KProgressHUD.create(context).setStyle(j.SPIN_INDETERMINATE)
                .a(message)
                .a(false)
                .a(2)
                .a(0.5f)
                .a();
    }

    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG);
        snackbar.a().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.b();
    }

    public static void dismissProgress() {
        try {
            if (progressHud != null && progressHud.b()) progressHud.c();
        } catch (Exception pe) {

        }

    }

    private void fetchLiveTrack() {
        // Replaced with a fresh Fare before each request, so nothing from an earlier request
        // carries over.
        trainDetails = new Fare();
        showProgress(this, "wait");
        RetrofitProvider.getRetrofit(this).a(ApiServices.class).getLiveTrackNewVersion(date, station, trainNumber)
                .a(new SpotStationCallback(this));

    }

    private void loadAd() {
        AdRequest adRequest = new e().a();
        binding.adView.a(adRequest);
    }

    ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.b.g.a(this, R.layout.activity_spot_station);
        g().a(true);
        trainNumber = getIntent().getStringExtra("trainNumber");
        station = getIntent().getStringExtra("station");
        binding.dotPulsator.a();
        setTitle("Spot Train");
        date = getIntent().getStringExtra("date");
        fromTo = getIntent().getStringExtra("from-to");
        fetchLiveTrack();
        // This title overrides the earlier "Spot Train". If stationName is missing, Java string
        // concatenation makes it read "Spot Train at null".
        setTitle("Spot Train at " + getIntent().getStringExtra("stationName"));
        // Shows the time the screen was opened, not the time of the response.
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
