/*
 * Click handler that calls FindTrainActivity.swapStations, so whatever view it is attached to
 * exchanges the activity's two stations.
 */
package com.DalveMex.app;

import android.view.View;

class FindTrainButtonClickListener implements View.OnClickListener
{
    final FindTrainActivity activity;
    
    FindTrainButtonClickListener(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.swapStations();
    }
}
