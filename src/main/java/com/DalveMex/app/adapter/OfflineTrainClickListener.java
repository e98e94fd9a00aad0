/*
 * Opens TrainDetailsActivity for the tapped offline train row, passing its train number in the
 * "TRAINNO" extra.
 */
package com.DalveMex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.DalveMex.app.TrainDetailsActivity;

class OfflineTrainClickListener implements View.OnClickListener {
    final OfflineTrainHolder holder;
    final OfflineTrainListAdapter adapter;

    OfflineTrainClickListener(OfflineTrainHolder holder, OfflineTrainListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, TrainDetailsActivity.class);
        // The position is read at click time, not at bind time, so a row that moved since binding
        // still opens the train it now shows.
        intent.putExtra("TRAINNO", holder.adapter.items.get(holder.getAdapterPosition()).getTrainNo());

        holder.adapter.context.startActivity(intent);
    }
}
