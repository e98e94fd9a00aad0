/*
 * Exports the downloaded data file on a background thread, then hides the dashboard loading
 * indicator.
 */
package com.DalveMex.app;

import com.DalveMex.app.data.DataFileExporter;

import java.io.IOException;

class DashboardExportRunnable implements Runnable {
    final DashboardFileObserver observer;

    DashboardExportRunnable(DashboardFileObserver dashboardFileObserver) {
        observer = dashboardFileObserver;
    }

    @Override
    public void run() {
        try {
            DataFileExporter.export(observer.activity, observer.activity.dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is reached whether or not the export threw, so the loading indicator is hidden
        // either way.
        DashboardActivityNew.hideLoading();
    }
}
