/*
 * Holds one data-bound online train detail row; bindItem hands the OnlineTrainDetailInfo to the
 * binding, which fills the layout from it.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.databinding.TrainDetailsRowOnlineBinding;
import com.DalveMex.app.model.OnlineTrainDetailInfo;

public class OnlineTrainDetailsHolder extends RecyclerView.ViewHolder {
    TrainDetailsRowOnlineBinding binding;
    final OnlineTrainDetailsAdapter adapter;

    public OnlineTrainDetailsHolder(OnlineTrainDetailsAdapter a, TrainDetailsRowOnlineBinding binding)
    {
        super(binding.getRoot());
        adapter = a;
        this.binding = binding;
    }
    public void bindItem(OnlineTrainDetailInfo item, int position)
    {
        // setVariable takes a generated variable id and the value; the layout then renders from
        // the item.
        binding.setVariable(12, item);
    }
}
