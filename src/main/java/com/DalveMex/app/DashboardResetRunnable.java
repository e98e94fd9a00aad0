/*
 * Clears the activity's backPressedOnce flag when run.
 */
package com.DalveMex.app;

class DashboardResetRunnable implements Runnable {
    final DashboardActivityNew activity;

    DashboardResetRunnable(DashboardActivityNew dashboardActivityNew) {
        activity = dashboardActivityNew;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
