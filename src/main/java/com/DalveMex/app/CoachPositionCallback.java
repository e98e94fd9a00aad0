/*
 * Handles the coach position reply for the PNR screen. When the body's response code is the text
 * "200", it fills the activity's coachRecyclerView with a horizontal list of the reply's coaches;
 * otherwise it shows a toast. When the chart is prepared, the first passenger's status is matched
 * against the coaches to choose a coach index for the adapter.
 */
package com.DalveMex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.DalveMex.app.adapter.CoachPositionAdapter;
import com.DalveMex.app.model.CoachPositionResponse;
import com.google.gson.Gson;

class CoachPositionCallback implements retrofit2.Callback<CoachPositionResponse> {
    final PnrStatusActivity activity;
    public String query;

    CoachPositionCallback(PnrStatusActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(retrofit2.Call<CoachPositionResponse> call, retrofit2.Response<CoachPositionResponse> response) {
        // An HTTP error status leaves no body and shows the same toast as another code.
        if (response.body() == null) {
            Toast.makeText(activity, "Coach Positon not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is compared as text, ignoring case; any other value, e.g. "404", goes to the
        // toast in the else branch.
        if (response.body().getResponseCode().equalsIgnoreCase("200")) {
            // Stays -1 when the chart isn't prepared, and that value is what the adapter receives.
            int index = -1;
            if (activity.pnrData.isChartPrepared()) {
                // Only the first passenger's status is used, so pnrData must hold at least one
                // passenger here.
                index = activity.parseStatusCodeIndex(activity.pnrData.getPassengers().get(0).getStatus(), response.body().getCoaches());
                Log.e("TAG", "" + index);
            }

            Gson gson = new Gson();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            activity.binding.coachRecyclerView.setLayoutManager(layoutManager);
            // Each 200 reply builds a new adapter that replaces the one the activity held before.
            activity.coachAdapter = new CoachPositionAdapter(response.body().getCoaches(), activity, index);
            activity.binding.coachRecyclerView.setAdapter(activity.coachAdapter);
            Log.e("TAG", gson.toJson(response.body()));
        } else
            Toast.makeText(activity, "Coach Positon not Available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(retrofit2.Call<CoachPositionResponse> call, Throwable t) {

    }
}
