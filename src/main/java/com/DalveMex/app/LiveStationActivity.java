/*
 * Shows the stations carried in a LiveStationData extra as a vertical list, with a banner ad above
 * it. onCreate reads the extra, then loads the ad and builds the list, which draws its rows from
 * stationData.getStationList(). The ad view gets a call in each of onResume, onPause and
 * onDestroy, and each call is skipped when the binding holds no ad view.
 */
package com.DalveMex.app;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.DalveMex.app.adapter.LiveStationAdapter;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.StationItem;
import com.DalveMex.app.databinding.LiveStationBinding2;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class LiveStationActivity extends android.support.v7.app.AppCompatActivity {

    LiveStationBinding2 binding;
    private List<String> stationNames = new ArrayList<>();
    /**
     * Comes only from the "Data" intent extra in onCreate, and setupList reads it, so it must be
     * set before the list is built.
     */
    LiveStationData stationData;
    List<StationItem> stations= new ArrayList<>();
    String stationCode="";


    /**
     * The ad is requested once, when the activity is created; the lifecycle methods below only
     * make calls on the ad view that already exists.
     */
    private void loadAd()
    {
        com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);

    }

    /**
     * The content layout is made visible here, so the screen shows it only after an adapter has
     * been attached.
     */
    private void setupList()
    {
        binding.contentLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.stationRecycler.setLayoutManager(layoutManager);
        // The adapter gets the station list straight from stationData, so a missing "Data" extra
        // (stationData null) fails at this line.
        LiveStationAdapter adapter = new LiveStationAdapter(stationData.getStationList(),this);
        binding.stationRecycler.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadAd and setupList run, since both reach their views
        // through it.
        binding = android.databinding.DataBindingUtil.setContentView(this,R.layout.live_station);
        stationData =(LiveStationData) getIntent().getSerializableExtra("Data");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadAd();
        setupList();
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.c();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow turned on in onCreate arrives as android.R.id.home and acts as Back; any
        // other item goes to the superclass.
        int id = item.getItemId();
        if (id== android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.a();
        }
    }

    @Override
    public void onPause() {
        if (binding.adView != null) {
            binding.adView.b();
        }
        super.onPause();
    }


}
