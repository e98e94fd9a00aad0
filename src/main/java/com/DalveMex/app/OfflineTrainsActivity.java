/*
 * Lists trains stored offline between two stations named in the intent extras. onCreate reads the
 * stations, runs a Room query for trains between them, then shows either the list or an
 * empty-state layout. The query runs synchronously before anything is shown, so the list is filled
 * when it first appears.
 */
package com.DalveMex.app;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.OfflineTrainListAdapter;
import com.DalveMex.app.model.OfflineTrain;
import com.DalveMex.app.databinding.OfflineTrainsBinding;

import java.util.ArrayList;
import java.util.List;

public class OfflineTrainsActivity extends android.support.v7.app.AppCompatActivity {


    private List<OfflineTrain> trains = new ArrayList<>();

    private OfflineTrainListAdapter trainAdapter;

    OfflineTrainsBinding binding;

    String selectedCode = "";
    String toStation="";
    String fromStation="";

    private void loadTrains()
    {
        // Blocks the calling thread on Room. The result replaces the initial empty list, and
        // showTrainList relies on it being set.
        trains = AppDatabase.getInstance(this).getOfflineDataDao().getTrains(fromStation,toStation);
    }

    private void showTrainList()
    {
        // Exactly one of the list and the empty layout is visible: an empty query result shows
        // only the empty layout.
        if (trains.size()>0)
        {
            binding.trainRecycler.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.trainRecycler.setLayoutManager(layoutManager);
            trainAdapter = new OfflineTrainListAdapter(trains,this);
            binding.trainRecycler.setAdapter(trainAdapter);
        }
        else
        {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.trainRecycler.setVisibility(View.GONE);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_offline_trains) ;
        // These replace the "" defaults; getStringExtra gives null for a missing key, and that
        // null is what reaches the query.
        fromStation = getIntent().getStringExtra("from_station");
        toStation = getIntent().getStringExtra("to_station");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before showTrainList, which reads trains only once and builds the adapter from
        // it.
        loadTrains();

        showTrainList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id== android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
