/*
 * Holds one history row's binding and registers a row-wide HistoryClickListener once at creation.
 * On each bind it hands the HistoryItem to the layout and sets the action and details sections
 * from the adapter's hideDetails flag.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.databinding.HistoryBinding;

public class HistoryHolder extends RecyclerView.ViewHolder {

    HistoryBinding binding;
    final HistoryAdapter adapter;

    public HistoryHolder(HistoryAdapter adapter, HistoryBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        binding.getRoot().setOnClickListener(new HistoryClickListener(this, adapter));

    }


    public void bindHistory(HistoryItem item, int position) {
        binding.setVariable(4, item);
        // Set on every bind so a recycled row always matches the adapter's current flag.
        binding.actionLayout.setVisibility(adapter.hideDetails?View.VISIBLE:View.GONE);
        // The details follow it the other way round.
        binding.detailsView.setVisibility(adapter.hideDetails?View.GONE:View.VISIBLE);
    }
}
