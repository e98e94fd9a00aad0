package com.DalveMex.app.adapter;

import android.support.v7.widget.fw;

import com.DalveMex.app.databinding.TrainDetailsRowBinding;
import com.DalveMex.app.model.OfflineTrain;

/**
 * Row holder for one OfflineTrain detail row, keeping its binding and owning TrainDetailsAdapter.
 */
public class TrainDetailsHolder extends fw {
    TrainDetailsRowBinding binding;
    final TrainDetailsAdapter adapter;

    public TrainDetailsHolder(TrainDetailsAdapter a, TrainDetailsRowBinding binding)
    {
        super(binding.d());
        adapter = a;
        this.binding = binding;
    }
    public void bindItem(OfflineTrain item, int position)
    {
        binding.a(12, item);
    }
}
