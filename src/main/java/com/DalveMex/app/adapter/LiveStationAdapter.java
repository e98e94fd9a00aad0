/*
 * Shows LiveStation items as data-bound rows. createHolder inflates the live station row layout
 * into a LiveStationHolder, and each bind passes the station at that position to the holder, which
 * also colours its status label.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.LiveStation;
import com.DalveMex.app.databinding.LiveStationBinding;

import java.util.List;

public class LiveStationAdapter extends RecyclerView.Adapter<LiveStationHolder> {

    private List<LiveStation> stations;
    /**
     * Last inflated row binding; every holder keeps its own.
     */
    LiveStationBinding binding;
    Context context;


    public LiveStationAdapter(List<LiveStation> stations, Context context) {

        super();
        this.stations = stations;

        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The stations list must be non-null; it is fixed at construction, since nothing here
        // replaces it.
        return stations.size();
    }

    @Override
    public LiveStationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveStationHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveStationHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(LiveStationHolder holder, int position) {
        holder.bindLiveStation(stations.get(position), holder.getAdapterPosition());
    }


    public LiveStationHolder createHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.live_statio_row, parent, false);
        LiveStationHolder viewHolder = new LiveStationHolder(this, binding);
        return viewHolder;
    }
}
