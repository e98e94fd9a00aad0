package com.DalveMex.app.adapter;

import android.support.v7.widget.fw;

import com.DalveMex.app.model.ApiCall;
import com.DalveMex.app.databinding.CancelTrainBinding;

public class CancelTrainHolder extends fw {

    CancelTrainBinding binding;
    final CancelTrainAdapter adapter;

    /**
     * No click listeners are set, so cancelled rows are display-only.
     */
    public CancelTrainHolder(CancelTrainAdapter adapter, CancelTrainBinding binding) {
        super(binding.d());
        this.adapter = adapter;
        this.binding = binding;

    }


    /**
     * All row content comes from binding the item; no views are set by hand.
     */
    public void bindCancelledTrain(ApiCall item, int position) {
       binding.a(3, item);
    }
}
