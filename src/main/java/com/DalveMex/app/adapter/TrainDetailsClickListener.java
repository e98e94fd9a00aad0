/*
 * Starts MainActivity from the adapter's context with the tapped row's AvailableTrain as the
 * "value" extra.
 */
package com.DalveMex.app.adapter;

import android.content.Intent;
import android.view.View;

import com.DalveMex.app.MainActivity;

import java.io.Serializable;

class TrainDetailsClickListener implements View.OnClickListener {

    final AvailableTrainHolder holder;
    final AvailableTrainsAdapter adapter;

    TrainDetailsClickListener(AvailableTrainHolder holder, AvailableTrainsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent=new Intent(holder.adapter.context, MainActivity.class);
        // The cast selects putExtra's Serializable overload and throws ClassCastException unless
        // AvailableTrain implements Serializable. The item comes from the row's current adapter
        // position.
        intent.putExtra("value", (Serializable) holder.adapter.trains.get(holder.getAdapterPosition()));
        holder.adapter.context.startActivity(intent);

    }
}
