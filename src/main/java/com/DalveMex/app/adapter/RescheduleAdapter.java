/*
 * Shows Reschedule items as data-bound rows held by TrainStatusHolder. createHolder inflates the
 * reschedule row layout, and each bind passes the item at that position to the holder's bindItem.
 * updateReschedules and updateList both swap in a new list and redraw every row.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.Reschedule;
import com.DalveMex.app.databinding.RescheduleBinding;

import java.util.List;

public class RescheduleAdapter extends RecyclerView.Adapter<TrainStatusHolder> {

    private List<Reschedule> reschedules;
    RescheduleBinding binding;

    Context context;


    public RescheduleAdapter(List<Reschedule> reschedules, Context context) {

        super();
        this.reschedules = reschedules;


        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return reschedules.size();
    }

    @Override
    public TrainStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TrainStatusHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrainStatusHolder holder, int position) {
        bindHolder(holder, position);
    }
    public void bindHolder(TrainStatusHolder holder, int position) {
        holder.bindItem(reschedules.get(position), holder.getAdapterPosition());
    }

    /**
     * Keeps the given list reference, not a copy. notifyDataSetChanged rebinds all rows since no
     * finer change events are sent.
     */
    public void updateReschedules(List<Reschedule> reschedules) {
        this.reschedules = reschedules;
        notifyDataSetChanged();

    }

    public TrainStatusHolder createHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.rechedule_row_layout, parent, false);
        TrainStatusHolder viewHolder = new TrainStatusHolder(this, binding);
        return viewHolder;
    }


    /**
     * Delegates unchanged to updateReschedules.
     */
    public void updateList(List<Reschedule> reschedules) {
        updateReschedules(reschedules);
    }
}
