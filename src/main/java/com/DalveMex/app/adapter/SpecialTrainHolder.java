/*
 * Keeps one data-bound special train row and gives it a SpecialTrainInfo on each bind.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.databinding.SpecialTrainRowBinding;
import com.DalveMex.app.model.SpecialTrainInfo;

public class SpecialTrainHolder extends RecyclerView.ViewHolder {
    SpecialTrainRowBinding binding;
    final SpecialTrainAdapter adapter;

    public SpecialTrainHolder(SpecialTrainAdapter a, SpecialTrainRowBinding binding)
    {
        super(binding.getRoot());
        adapter = a;
        this.binding = binding;
        // Only the route details view responds to taps, not the whole row. The listener is set
        // once per holder and stays through reuse.
        this.binding.routeDetailsView.setOnClickListener(new SpecialTrainClickListener(this, a));
    }
    public void bindItem(SpecialTrainInfo item, int position)
    {
        binding.setVariable(9, item);
    }
}
