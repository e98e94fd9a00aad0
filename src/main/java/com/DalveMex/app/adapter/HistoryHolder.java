package com.DalveMex.app.adapter;

import android.support.v7.widget.fw;
import android.view.View;

import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.databinding.HistoryBinding;

public class HistoryHolder extends fw {

    HistoryBinding binding;
    final HistoryAdapter adapter;

    public HistoryHolder(HistoryAdapter adapter, HistoryBinding binding) {
        super(binding.d());
        this.adapter = adapter;
        this.binding = binding;
        // The whole row is the click target.
        binding.d().setOnClickListener(new HistoryClickListener(this, adapter));

    }


    public void bindHistory(HistoryItem item, int position) {
        binding.a(4, item);
        // The action layout follows the adapter's hideDetails flag, so every rebind matches the
        // adapter's setting.
        binding.actionLayout.setVisibility(adapter.hideDetails?View.VISIBLE:View.GONE);
    }
}
