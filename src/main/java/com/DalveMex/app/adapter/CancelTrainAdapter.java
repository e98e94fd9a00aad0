/*
 * Shows a list of ApiCall items as cancel-train rows. Each row is inflated through data binding,
 * and the item at each position is handed to its CancelTrainHolder. updateTrains swaps in a new
 * list and asks the RecyclerView to rebind every row.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.ApiCall;
import com.DalveMex.app.databinding.CancelTrainBinding;

import java.util.List;

public class CancelTrainAdapter extends RecyclerView.Adapter<CancelTrainHolder> {

    private List<ApiCall> trains;
    CancelTrainBinding binding;
    Context context;


    public CancelTrainAdapter(List<ApiCall> trains , Context context) {

        super();
        this.trains = trains;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return trains.size();
    }

    @Override
    public CancelTrainHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CancelTrainHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CancelTrainHolder holder, int position) {
        bindHolder(holder, position);
    }
    public void bindHolder(CancelTrainHolder holder, int position) {
        holder.bindCancelledTrain(trains.get(position), holder.getAdapterPosition());
    }

    /**
     * Keeps the given list reference rather than a copy. notifyDataSetChanged then redraws all
     * rows, since no finer change events are sent.
     */
    public void updateTrains(List<ApiCall> trains) {
        this.trains = trains;
        notifyDataSetChanged();

    }

    public CancelTrainHolder createHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.cancel_train_row, parent, false);
        CancelTrainHolder viewHolder = new CancelTrainHolder(this, binding);
        return viewHolder;
    }

}
