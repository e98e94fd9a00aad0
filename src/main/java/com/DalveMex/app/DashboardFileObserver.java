/*
 * Observes the save of the downloaded data file. On completion it starts a thread that runs
 * DashboardExportRunnable. On error it hides the loading indicator, shows the no-internet dialog
 * and clears upgradeStarted.
 */
package com.DalveMex.app;

import android.util.Log;

import java.io.File;

class DashboardFileObserver extends io.reactivex.observers.DisposableObserver {
    final DashboardActivityNew activity;

    DashboardFileObserver(DashboardActivityNew dashboardActivityNew) {
        activity = dashboardActivityNew;
    }

    public void onFileSaved(File file) {
        Log.e("TAG", "Completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e("TAG", "Completed");
        DashboardActivityNew.hideLoading();
        // As when onCreate finds no network: the dialog says so, and onResume tries again on return.
        activity.apiCallback.showNoInternetDialog();
        activity.upgradeStarted = false;
    }

    @Override
    public void onNext(Object value) {
        // Each emitted value is cast to File; onFileSaved only logs it.
        onFileSaved((File) value);
    }

    @Override
    public void onComplete() {
        // The export runs on a new thread and reads activity.dataFile, which FileWriteEmitter sets
        // before it emits.
        new Thread(new DashboardExportRunnable(this)).start();
        Log.e("TAG", "Completed");
    }
}
