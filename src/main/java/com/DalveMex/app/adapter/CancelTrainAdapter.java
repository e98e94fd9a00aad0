package com.DalveMex.app.adapter;

import android.b.g;
import android.content.Context;
import android.support.v7.widget.ep;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.ApiCall;
import com.DalveMex.app.databinding.CancelTrainBinding;

import java.util.List;

/**
 * Rows for cancelled trains, each bound from one ApiCall.
 */
public class CancelTrainAdapter extends ep<CancelTrainHolder> {

    private List<ApiCall> trains;
    CancelTrainBinding binding;
    Context context;


    public CancelTrainAdapter(List<ApiCall> trains , Context context) {

        super();
        this.trains = trains;
        this.context = context;
    }


    @Override
    public int a() {
        return trains.size();
    }

    @Override
    public CancelTrainHolder a(ViewGroup parent, int viewType) {
        CancelTrainHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void a(CancelTrainHolder holder, int position) {
        bindHolder(holder, position);
    }
    public void bindHolder(CancelTrainHolder holder, int position) {
        holder.bindCancelledTrain(trains.get(position), holder.e());
    }

    /**
     * Replaces the list reference, so the old list is no longer read; a null list would make the
     * count throw.
     */
    public void updateTrains(List<ApiCall> trains) {
        this.trains = trains;
        c();

    }

    public CancelTrainHolder createHolder(ViewGroup parent, int viewType) {

        // Each new row replaces this field, so it holds only the latest inflated binding.
        binding = g.a(LayoutInflater.from(parent.getContext()), R.layout.cancel_train_row, parent, false);
        CancelTrainHolder viewHolder = new CancelTrainHolder(this, binding);
        return viewHolder;
    }

}
