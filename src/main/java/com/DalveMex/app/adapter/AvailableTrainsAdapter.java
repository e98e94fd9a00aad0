/*
 * Feeds a list of AvailableTrain items into RecyclerView rows. createHolder inflates a data-bound
 * row and wraps it in an AvailableTrainHolder, and bindHolder hands that holder the train at the
 * given position. The adapter also carries the context, callback and launcher that the row's click
 * listeners reach through it.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.helper.ActivityLauncher;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.model.TrainActionCallback;
import com.DalveMex.app.databinding.SeatFareBinding;

import java.util.List;

public class AvailableTrainsAdapter extends RecyclerView.Adapter<AvailableTrainHolder>{
    List<AvailableTrain> trains;
    Context context;
    /**
     * Static, so one prefix is shared by every adapter instance and must be set before rows are
     * bound. AvailableTrainHolder puts it in front of the availability text.
     */
    public static String trainPrefix;
TrainActionCallback callback;
    ActivityLauncher navigator;
    /**
     * Holds the binding inflated most recently; each holder keeps its own.
     */
    SeatFareBinding binding;
    public AvailableTrainsAdapter(List<AvailableTrain> trains, TrainActionCallback callback, Context context,
                                  ActivityLauncher navigator){
        this.callback=callback;

this.trains=trains;
this.context=context;
this.navigator=navigator;


    }
    @Override
    public int getItemCount() {
        // The list must be non-null, and its size is read fresh on each call.
        return trains.size();
    }
    @Override
    public AvailableTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AvailableTrainHolder viewHolder = null;

        viewHolder =createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AvailableTrainHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(AvailableTrainHolder holder, int position) {
        holder.bindTrain(trains.get(position));
    }
    public AvailableTrainHolder createHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate (LayoutInflater.from(parent.getContext()), R.layout.available_tarins_row_new, parent, false);
        AvailableTrainHolder viewHolder = new AvailableTrainHolder(this, binding);

        return viewHolder;
    }
}
