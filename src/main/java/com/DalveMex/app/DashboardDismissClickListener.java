/*
 * Closes the activity's dialog when the bound view is clicked.
 */
package com.DalveMex.app;

import android.view.View;

class DashboardDismissClickListener implements View.OnClickListener {
    final DashboardActivityNew_two activity;

    DashboardDismissClickListener(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onClick(View view) {
        // activity.dialog must already be set when the click arrives.
        activity.dialog.dismiss();
    }
}
