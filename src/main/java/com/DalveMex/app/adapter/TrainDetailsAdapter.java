/*
 * Shows OfflineTrain entries in a RecyclerView with data-bound rows. onCreateViewHolder inflates
 * the row layout and wraps its binding in a TrainDetailsHolder, and onBindViewHolder passes that
 * holder the item at the requested position.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.TrainDetailsRowBinding;
import com.DalveMex.app.model.OfflineTrain;

import java.util.List;

public class TrainDetailsAdapter extends RecyclerView.Adapter {
    private List<OfflineTrain> items;
    Context context;
    /**
     * Overwritten by each createHolder call; each holder keeps the binding it was given.
     */
    TrainDetailsRowBinding binding;

    public TrainDetailsAdapter(List<OfflineTrain> items, Context c)
    {
        this.items = items;
        context = c;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fw, int i) {
        // The cast holds since createHolder makes only TrainDetailsHolder instances.
        TrainDetailsHolder holder = (TrainDetailsHolder) fw;
        bindItem(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
       return createHolder(viewGroup, i);
    }

    public TrainDetailsHolder createHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.train_details_row, parent,false);

        return new TrainDetailsHolder(this, binding);
    }

    public void bindItem(TrainDetailsHolder holder, int position)
    {
        // The item comes from the position RecyclerView asked for; the holder's adapter position
        // is passed separately.
        holder.bindItem(items.get(position), holder.getAdapterPosition());
    }
}
