/*
 * Holds one data-bound row for a Reschedule item; bindItem passes the item to the binding, which
 * fills the layout.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.databinding.RescheduleBinding;
import com.DalveMex.app.model.Reschedule;

public class TrainStatusHolder extends RecyclerView.ViewHolder {
    RescheduleBinding binding;
    /**
     * The adapter that created this holder, set once in the constructor.
     */
    final RescheduleAdapter adapter;

    public TrainStatusHolder(RescheduleAdapter a, RescheduleBinding binding)
    {
        super(binding.getRoot());
        adapter = a;
        this.binding = binding;
    }
    public void bindItem(Reschedule item, int position)
    {
        binding.setVariable(7, item);
    }
}
