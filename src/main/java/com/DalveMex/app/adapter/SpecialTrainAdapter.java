/*
 * Lists special trains in a RecyclerView with data-bound rows. onCreateViewHolder inflates a row
 * and wraps it in a SpecialTrainHolder, and onBindViewHolder gives that holder the
 * SpecialTrainInfo at its position. setTrains and updateList swap in a new list and redraw every
 * row, while the row's click listener reads trains and context.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.SpecialTrainRowBinding;
import com.DalveMex.app.model.SpecialTrainInfo;

import java.util.List;

public class SpecialTrainAdapter extends RecyclerView.Adapter {
    /**
     * Holds only the binding from the latest createHolder call; each holder keeps its own.
     */
    SpecialTrainRowBinding binding;
    List<SpecialTrainInfo> trains;
    Context context;

    public SpecialTrainAdapter(List<SpecialTrainInfo> trains, Context context) {
        this.trains = trains;
        this.context = context;
    }

    public SpecialTrainHolder createHolder(ViewGroup parent, int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.special_train_row, parent,false);
        return new SpecialTrainHolder(this, binding);
    }

    public void bindItem(SpecialTrainHolder holder, int position)
    {
        SpecialTrainInfo item = trains.get(position);
        holder.bindItem(item, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return trains.size();
    }
    /**
     * Replaces the list reference rather than copying it. notifyDataSetChanged then rebinds all
     * visible rows, since no finer change events are sent.
     */
    public void setTrains(List<SpecialTrainInfo> trains) {
        this.trains = trains;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fw, int i) {
        SpecialTrainHolder holder = (SpecialTrainHolder) fw;
        bindItem(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public void updateList(List<SpecialTrainInfo> trains) {
        setTrains(trains);
    }
}
