/*
 * Runnable that asks the history DAO to delete old entries from the app's Room database, using the
 * dashboard only as the Context for AppDatabase.getInstance.
 */
package com.DalveMex.app;

import com.DalveMex.app.RoomSqlite.AppDatabase;

import java.util.Calendar;

class CacheCleanupRunnable implements Runnable
{
    final DashboardActivityNew_two dashboard;
    
    CacheCleanupRunnable(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
    }
    
    @Override
    public void run() {
        final Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, -1);
        AppDatabase.getInstance(this.dashboard).getHistoryDataDao().deleteOldEntries();
    }
}
