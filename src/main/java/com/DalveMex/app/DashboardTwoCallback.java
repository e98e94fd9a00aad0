/*
 * Handles the live-station response for DashboardActivityNew_two. It dismisses the progress
 * indicator, stores the body as liveStationData, and opens the live-station screen only when the
 * code is 200 and the station list is non-empty. Any other result shows a snackbar, and a failed
 * request shows a toast.
 */
package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.LiveStationData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DashboardTwoCallback implements Callback<LiveStationData> {
    final DashboardActivityNew_two activity;
    public String message = "";

    DashboardTwoCallback(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onResponse(Call<LiveStationData> call, Response<LiveStationData> response) {
        DashboardActivityNew_two.dismissProgress();
        if (response == null) {
            return;
        }
        try {
            activity.liveStationData = response.body();
            // A null body or station list throws a NullPointerException here, and the catch turns
            // it into the same snackbar.
            if (activity.liveStationData.getResponseCode() != 200 || activity.liveStationData.getStationList().size() <= 0) {
                DashboardActivityNew_two.showSnackbar(activity, "Some thing is wrong! try later...");
            } else {
                activity.openLiveStation();
            }
        } catch (Exception e) {
            DashboardActivityNew_two.showSnackbar(activity, "Some thing is wrong! try later...");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<LiveStationData> call, Throwable throwable) {
        DashboardActivityNew_two.dismissProgress();
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Something is Wrong", 0).show();
    }
}
