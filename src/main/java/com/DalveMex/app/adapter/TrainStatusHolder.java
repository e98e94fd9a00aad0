package com.DalveMex.app.adapter;

import android.support.v7.widget.fw;

import com.DalveMex.app.databinding.RescheduleBinding;
import com.DalveMex.app.model.Reschedule;

/**
 * Row holder for one Reschedule item, keeping its binding and owning RescheduleAdapter.
 */
public class TrainStatusHolder extends fw {
    RescheduleBinding binding;
    final RescheduleAdapter adapter;

    public TrainStatusHolder(RescheduleAdapter a, RescheduleBinding binding)
    {
        super(binding.d());
        adapter = a;
        this.binding = binding;
    }
    public void bindItem(Reschedule item, int position)
    {
        binding.a(7, item);
    }
}
