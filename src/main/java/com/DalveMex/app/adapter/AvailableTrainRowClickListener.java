/*
 * Click listener for a whole available-train row, holding that row's holder and its adapter.
 */
package com.DalveMex.app.adapter;

import android.view.View;

class AvailableTrainRowClickListener implements View.OnClickListener {

    final AvailableTrainHolder holder;
    final AvailableTrainsAdapter adapter;

    AvailableTrainRowClickListener(AvailableTrainHolder holder, AvailableTrainsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
