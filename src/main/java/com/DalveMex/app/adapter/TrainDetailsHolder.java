/*
 * Holds one data-bound train detail row and hands it an OfflineTrain on each bind, from which the
 * layout fills itself.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.databinding.TrainDetailsRowBinding;
import com.DalveMex.app.model.OfflineTrain;

public class TrainDetailsHolder extends RecyclerView.ViewHolder {
    TrainDetailsRowBinding binding;
    final TrainDetailsAdapter adapter;

    public TrainDetailsHolder(TrainDetailsAdapter a, TrainDetailsRowBinding binding)
    {
        super(binding.getRoot());
        adapter = a;
        this.binding = binding;
    }
    public void bindItem(OfflineTrain item, int position)
    {
        // setVariable takes the generated variable id and the item.
        binding.setVariable(12, item);
    }
}
