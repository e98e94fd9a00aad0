/*
 * Opens TrainRouteDetailsActivity for the train in the tapped row, sending its train number in the
 * "TRAINNO" extra.
 */
package com.DalveMex.app.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DalveMex.app.TrainRouteDetailsActivity;

class SpecialTrainClickListener implements View.OnClickListener {
    final SpecialTrainHolder holder;
    final SpecialTrainAdapter adapter;

    SpecialTrainClickListener(SpecialTrainHolder holder, SpecialTrainAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A row whose place in the list is not settled yet (NO_POSITION) opens nothing.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
        Intent intent = new Intent(holder.adapter.context, TrainRouteDetailsActivity.class);
        // The position is looked up when clicked, so the train matches what the row shows now,
        // even after the list has changed or the row was reused.
        intent.putExtra("TRAINNO", holder.adapter.trains.get(holder.getAdapterPosition()).getTrainNo());
        holder.adapter.context.startActivity(intent);
    }
}
