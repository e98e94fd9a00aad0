/*
 * Handles taps on the row's route view by handing the row's train number to the adapter's
 * ActivityLauncher.
 */
package com.DalveMex.app.adapter;

import android.view.View;

class TrainActionClickListener implements View.OnClickListener {

    final AvailableTrainHolder holder;
    final AvailableTrainsAdapter adapter;

    TrainActionClickListener(AvailableTrainHolder holder, AvailableTrainsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.navigator.prepare();
        // The train is looked up by the row's current adapter position. Its number must be a
        // decimal integer string or parseInt throws.
        holder.adapter.navigator.launch(holder.adapter.context.getClass(), Integer.parseInt(holder.adapter.trains.get(holder.getAdapterPosition()).getTrainNumber()));

    }
}
