/*
 * Reads the coach-detail response as raw body text, parses it with Gson into CoachDetailResponse
 * and, when its response code is 200, binds it to CoachPositionActivity's layout and shows the
 * train name with its number. A missing body, a read error, another code or a failed request
 * leaves the screen unchanged.
 */
package com.DalveMex.app;

import com.DalveMex.app.data.CoachDetailResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CoachPositionInfoCallback implements Callback<ResponseBody> {
    final CoachPositionActivity activity;
    public String message = "";

    CoachPositionInfoCallback(CoachPositionActivity coachPositionActivity) {
        activity = coachPositionActivity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // An HTTP error status leaves no body, and nothing is shown, as for a failed request.
        if (response.body() == null) {
            return;
        }
        Gson gson = new Gson();
        CoachDetailResponse coachDetailResponse = null;
        try {
            // string() reads the whole body once; an IOException leaves coachDetailResponse null,
            // which the check below skips.
            coachDetailResponse = gson.fromJson(response.body().string(), CoachDetailResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (coachDetailResponse != null && coachDetailResponse.getResponseCode() == 200) {
            activity.binding.setCoachDetail(coachDetailResponse);
            // The name is followed by the number in brackets, so a train "X" numbered "123" reads
            // "X (123)".
            activity.binding.trainNameText.setText(coachDetailResponse.getTrain().getName() + " (" + coachDetailResponse.getTrain().getNumber() + ")");
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }
}
