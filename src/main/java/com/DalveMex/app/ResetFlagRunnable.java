/*
 * Runnable that clears the dashboard's backPressedOnce flag and does nothing else.
 */
package com.DalveMex.app;

class ResetFlagRunnable implements Runnable
{
    final DashboardActivityNew_two dashboard;
    
    ResetFlagRunnable(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
    }
    
    @Override
    public void run() {
        this.dashboard.backPressedOnce = false;
    }
}
