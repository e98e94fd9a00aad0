/*
 * Receives the rescheduled trains reply, hides progress and shows the trains it holds. Only a
 * reply whose code is "200" also replaces rescheduleList, which RescheduleQueryListener checks
 * before it filters.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.TrainRoutesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RescheduleTrainsCallback implements Callback<TrainRoutesResponse> {
    final RescheduleTrainsActivity activity;
    public String query;

    RescheduleTrainsCallback(RescheduleTrainsActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(Call<TrainRoutesResponse> call, Response<TrainRoutesResponse> response) {
        RescheduleTrainsActivity.hideProgress();
        // An HTTP error has no body, or a body without trains: as on failure, the list stays as it was.
        if (response.body() == null || response.body().getTrains() == null) {
            return;
        }
        // The code is compared as text, ignoring case.
        if (response.body().getResponseCode().equalsIgnoreCase("200")) {
            activity.rescheduleList = response.body().getTrains();
        }
        // Trains are shown for any code, even when rescheduleList keeps its earlier or empty
        // value.
        activity.showTrains(response.body().getTrains());
    }

    @Override
    public void onFailure(Call<TrainRoutesResponse> call, Throwable t) {
        RescheduleTrainsActivity.hideProgress();
        t.printStackTrace();
    }
}
