/*
 * Click listener that passes every click to RescheduleTrainsActivity.onSearchClick, whichever view
 * was clicked.
 */
package com.DalveMex.app;

import android.view.View;

class RescheduleSearchClickListener implements View.OnClickListener {
    final RescheduleTrainsActivity activity;

    RescheduleSearchClickListener(RescheduleTrainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSearchClick();
    }
}
