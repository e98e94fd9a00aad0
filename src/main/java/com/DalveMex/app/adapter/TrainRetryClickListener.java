/*
 * Handles a tap on the seat label: swaps it for the loader and calls the adapter's
 * onAvailabilityClick with the loader view, the row's train and its adapter position.
 */
package com.DalveMex.app.adapter;

import android.view.View;

class  TrainRetryClickListener implements View.OnClickListener {

    final AvailableTrainHolder holder;
    final AvailableTrainsAdapter adapter;

    TrainRetryClickListener(AvailableTrainHolder holder, AvailableTrainsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindTrain reverses this swap the next time the row is bound.
        holder.binding.loader.setVisibility(View.VISIBLE);
        holder.binding.seat.setVisibility(View.GONE);
        holder.adapter.callback.onAvailabilityClick(holder.binding.loader, holder.adapter.trains.get(holder.getAdapterPosition()), holder.getAdapterPosition());

    }
}
