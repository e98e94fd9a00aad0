/*
 * Wraps one data-bound offline train row. The click listener is attached once when the holder is
 * made, and bindItem only swaps the OfflineTrain the layout shows.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.databinding.FindtrainRowOfflineBinding;
import com.DalveMex.app.model.OfflineTrain;

public class OfflineTrainHolder extends RecyclerView.ViewHolder {
    FindtrainRowOfflineBinding binding;
    final OfflineTrainListAdapter adapter;

    public OfflineTrainHolder(OfflineTrainListAdapter a, FindtrainRowOfflineBinding binding)
    {
        super(binding.getRoot());
        adapter = a;
        this.binding = binding;
        // Attached here rather than on each bind, since the listener looks up the position when
        // clicked.
        binding.getRoot().setOnClickListener(new OfflineTrainClickListener(this, adapter));
    }
    public void bindItem(OfflineTrain item)
    {
        binding.setVariable(1, item);
    }
}
