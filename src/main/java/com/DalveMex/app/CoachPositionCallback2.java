/*
 * Handles the coach-position request for CoachPositionActivity. A body whose response code is
 * "200" is kept on the activity, and the recycler view gets a horizontal CoachPositionAdapter over
 * its coaches. A missing body, any other code or a failed request shows the same toast and leaves
 * the list as it was.
 */
package com.DalveMex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.Toast;

import com.DalveMex.app.adapter.CoachPositionAdapter;
import com.DalveMex.app.model.CoachPositionResponse;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CoachPositionCallback2 implements Callback<CoachPositionResponse> {
    final CoachPositionActivity activity;
    public String message = "";

    CoachPositionCallback2(CoachPositionActivity coachPositionActivity) {
        activity = coachPositionActivity;
    }

    @Override
    public void onResponse(Call<CoachPositionResponse> call, Response<CoachPositionResponse> response) {
        // An HTTP error status leaves no body and shows the same toast as another code.
        if (response.body() == null) {
            Toast.makeText(activity, "Coach Positon not Available", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is compared as a string, ignoring case; any other value leaves
        // activity.response and the adapter untouched.
        if (response.body().getResponseCode().equalsIgnoreCase("200")) {
            activity.response = response.body();
            new Gson();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            // 0 is LinearLayoutManager.HORIZONTAL, so the coaches scroll sideways.
            linearLayoutManager.setOrientation(0);
            activity.binding.recyclerView.setLayoutManager(linearLayoutManager);
            // The adapter is stored on the activity as well as set on the view; its third argument
            // is passed as -1.
            activity.coachPositionAdapter = new CoachPositionAdapter(response.body().getCoaches(), activity, -1);
            activity.binding.recyclerView.setAdapter(activity.coachPositionAdapter);
            return;
        }
        Toast.makeText(activity, "Coach Positon not Available", 0).show();
    }

    /**
     * The throwable is dropped, and the toast is the only sign of the failure.
     */
    @Override
    public void onFailure(Call<CoachPositionResponse> call, Throwable throwable) {
        Toast.makeText(activity, "Coach Positon not Available", 0).show();
    }
}
