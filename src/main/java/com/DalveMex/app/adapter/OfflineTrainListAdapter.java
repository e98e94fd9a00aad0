/*
 * Feeds a RecyclerView the list of offline trains. onCreateViewHolder inflates a data-bound row
 * and wraps it in an OfflineTrainHolder, and onBindViewHolder hands that holder the item at the
 * given position. The row's click listener reads items and context to start the details activity.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.FindtrainRowOfflineBinding;
import com.DalveMex.app.model.OfflineTrain;

import java.util.List;

public class OfflineTrainListAdapter extends RecyclerView.Adapter {
    /**
     * Holds only the most recently inflated binding; each createHolder call overwrites it, while
     * every holder keeps its own.
     */
    FindtrainRowOfflineBinding binding;
    List<OfflineTrain> items;
    Context context;

    public OfflineTrainListAdapter(List<OfflineTrain> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public OfflineTrainHolder createHolder(ViewGroup parent, int viewType)
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.findtrain_row_offline, parent,false);
        return new OfflineTrainHolder(this, binding);
    }

    public void bindItem(OfflineTrainHolder holder, int position)
    {
        OfflineTrain item = items.get(position);
        holder.bindItem(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fw, int i) {
        // The cast holds because onCreateViewHolder makes only OfflineTrainHolder instances.
        OfflineTrainHolder holder = (OfflineTrainHolder) fw;
        bindItem(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}
