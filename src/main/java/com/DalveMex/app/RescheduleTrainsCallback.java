package com.DalveMex.app;

import com.DalveMex.app.model.TrainRoutesResponse;

class RescheduleTrainsCallback implements d.j<TrainRoutesResponse> {
    final RescheduleTrainsActivity activity;
    public String query;

    RescheduleTrainsCallback(RescheduleTrainsActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void a(d.g<TrainRoutesResponse> call, d.aw<TrainRoutesResponse> response) {
        RescheduleTrainsActivity.hideProgress();
        // rescheduleList is kept only for code "200", but the trains are displayed whatever the
        // code.
        if (response.d().getResponseCode().equalsIgnoreCase("200")) {
            activity.rescheduleList = response.d().getTrains();
        }
        activity.displayReschedules(response.d().getTrains());
    }

    @Override
    public void a(d.g<TrainRoutesResponse> call, Throwable t) {
        // Failures only hide progress and log; rescheduleList is left as it was.
        RescheduleTrainsActivity.hideProgress();
        t.printStackTrace();
    }
}
