/*
 * Click handler whose only action is calling FindTrainActivity.swapStations on the activity it was
 * built with.
 */
package com.DalveMex.app;

import android.view.View;

class FindTrainSubmitClickListener implements View.OnClickListener
{
    final FindTrainActivity activity;
    
    FindTrainSubmitClickListener(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.swapStations();
    }
}
