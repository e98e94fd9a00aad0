/*
 * Keeps the data binding of one cancel-train row and, on each bind, passes the ApiCall item to the
 * layout as binding variable 3, letting the layout's expressions fill the row.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.model.ApiCall;
import com.DalveMex.app.databinding.CancelTrainBinding;

public class CancelTrainHolder extends RecyclerView.ViewHolder {

    CancelTrainBinding binding;
    final CancelTrainAdapter adapter;

    public CancelTrainHolder(CancelTrainAdapter adapter, CancelTrainBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

    }


    public void bindCancelledTrain(ApiCall item, int position) {
       binding.setVariable(3, item);
    }
}
