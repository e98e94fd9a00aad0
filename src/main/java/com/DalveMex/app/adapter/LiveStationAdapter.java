package com.DalveMex.app.adapter;

import android.b.g;
import android.content.Context;
import android.support.v7.widget.ep;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.LiveStation;
import com.DalveMex.app.databinding.LiveStationBinding;

import java.util.List;

/**
 * Station rows with live status; each row's colour and status text are set in the holder.
 */
public class LiveStationAdapter extends ep<LiveStationHolder> {

    private List<LiveStation> stations;
    LiveStationBinding binding;
    Context context;


    public LiveStationAdapter(List<LiveStation> stations, Context context) {

        super();
        // The list is kept by reference, so changes to it show in the count without a new adapter.
        this.stations = stations;

        this.context = context;
    }


    @Override
    public int a() {
        return stations.size();
    }

    @Override
    public LiveStationHolder a(ViewGroup parent, int viewType) {
        LiveStationHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void a(LiveStationHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(LiveStationHolder holder, int position) {
        holder.bindLiveStation(stations.get(position), holder.e());
    }


    public LiveStationHolder createHolder(ViewGroup parent, int viewType) {

        // Each new row replaces this field, so it holds only the latest inflated binding.
        binding = g.a(LayoutInflater.from(parent.getContext()), R.layout.live_statio_row, parent, false);
        LiveStationHolder viewHolder = new LiveStationHolder(this, binding);
        return viewHolder;
    }
}
