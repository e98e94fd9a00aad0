/*
 * Draws a train's route with its current stop highlighted. The route list and the train's Fare
 * details both arrive as serialized intent extras. findCurrentIndex picks the stop, and setupList
 * marks that stop arrived or departed before handing the list, status and index to
 * LiveTrackAdapter. onCreate then writes a header line and scrolls to the stop. The share menu
 * item sends a screenshot of the screen.
 */
package com.DalveMex.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.DalveMex.app.adapter.LiveTrackAdapter;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.data.Fare;
import com.DalveMex.app.model.LiveTrack;
import com.DalveMex.app.databinding.RouteListBinding;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.List;

public class TrackTrainActivity extends AppCompatActivity {
    List<LiveTrack> trainRoutes;
    Fare trainDetails;
    RouteListBinding binding;
    /**
     * The position of the current stop in trainRoutes, set by findCurrentIndex before setupList
     * reads it.
     */
    int currentIndex = 0;

    private void shareFile(File file) {
        Uri uri = Uri.fromFile(file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Railway Info");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out  Railway Info at PlayStore https://play.google.com/store/apps/details?id=com.DalveMex.app");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            shareIntent.setDataAndType(uri, "image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                shareFile(DateUtils.saveBitmap(DateUtils.takeScreenshot(binding.getRoot())));
                return true;


            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Changes the route item at currentIndex in place. If its station code contains the train's
     * current station it is marked arrived, otherwise departed. Example: code ABC with current
     * station ABC is marked arrived; with current station XYZ it is marked departed.
     */
    private void setupList(List<LiveTrack> trainRoutes) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        if (trainRoutes.get(currentIndex).getStationCode().contains(trainDetails.getCurrentStation()))
            trainRoutes.get(currentIndex).setArrived(true);
        else trainRoutes.get(currentIndex).setDeparted(true);
        LiveTrackAdapter trackAdapter = new LiveTrackAdapter(trainRoutes, this, trainDetails.getStatus(), currentIndex);
        binding.recyclerView.setAdapter(trackAdapter);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    ;

    /**
     * Returns the last item flagged current, or 0 when none is. Example: flags [false, true, true]
     * give 2; [false, false] give 0.
     */
    public int findCurrentIndex(List<LiveTrack> items) {

        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isCurrent()) {
                index = i;
            }

        }
        return index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_track_train);
        loadAd();
        // The route list arrives under the "Value" extra and the train details under
        // "trinDetails", keys used exactly as spelled.
        trainRoutes = (List<LiveTrack>) getIntent().getSerializableExtra("Value");
        trainDetails = (Fare) getIntent().getSerializableExtra("trinDetails");
        // Must run before setupList, which marks and highlights the item at currentIndex.
        currentIndex = findCurrentIndex(trainRoutes);
        setupList(trainRoutes);
        // Example: train 12345 Alpha Express from ABC to XYZ reads "12345-Alpha Express
        // (ABC-XYZ)".
        String header = trainDetails.getTrainNumber() + "-" + trainDetails.getTrainName() + " (" + trainDetails.getFromStation() + "-" + trainDetails.getToStation() + ")";
        binding.details.setText(header);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Scrolls so the current stop is on screen once the adapter is set.
        binding.recyclerView.scrollToPosition(currentIndex);
    }

    @Override
    public void onPause() {
        // The ad view is null-checked before its call, which is made before super.onPause.
        if (binding.adView != null) binding.adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) binding.adView.a();
    }

    @Override
    public void onDestroy() {
        // The ad view call is made before super.onDestroy.
        if (binding.adView != null) binding.adView.c();
        super.onDestroy();
    }

}
