package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.CancelTrainResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the cancelled-train lookup. Progress is dismissed first on both paths, so the dialog
 * never stays up after a reply or failure.
 */
class CancelTrainCallback implements Callback<CancelTrainResponse> {
    final CancelTrainActivity activity;
    public String message = "";

    CancelTrainCallback(CancelTrainActivity cancelTrainActivity) {
        activity = cancelTrainActivity;
    }

    @Override
    public void onResponse(Call<CancelTrainResponse> call, Response<CancelTrainResponse> response) {
        CancelTrainActivity.dismissProgress();
        // An HTTP error has no body: it is told as onFailure tells a failure.
        if (response.body() == null) {
            Toast.makeText(activity, "Network Problem", Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is compared as a string, ignoring case. Anything but "200" shows the toast and
        // leaves cancelledTrains as it was.
        if (response.body().getResponseCode().equalsIgnoreCase("200")) {
            activity.cancelledTrains = response.body().getData();
            activity.showCancelledTrains(response.body().getData());
            return;
        }
        Toast.makeText(activity, "Coach Position not Available", 0).show();
    }

    @Override
    public void onFailure(Call<CancelTrainResponse> call, Throwable throwable) {
        CancelTrainActivity.dismissProgress();
        throwable.printStackTrace();
        Toast.makeText(activity, "Network Problem", 0).show();
    }
}
