package com.DalveMex.app;

import android.util.Log;

import java.io.File;

class DashboardFileObserver extends a.a.g.a_2 {
    final DashboardActivityNew activity;

    DashboardFileObserver(DashboardActivityNew dashboardActivityNew) {
        activity = dashboardActivityNew;
    }

    public void onFileSaved(File file) {
        Log.e("TAG", "Completed");
    }

    @Override
    public void a(Throwable throwable) {
        Log.e("TAG", "Completed");
    }

    /**
     * The value is cast to File, so any other type throws ClassCastException.
     */
    @Override
    public void a_(Object value) {
        onFileSaved((File) value);
    }

    @Override
    public void b_() {
        // The export runs on its own thread, so the log line may print before the export finishes.
        new Thread(new DashboardExportRunnable(this)).start();
        Log.e("TAG", "Completed");
    }
}
