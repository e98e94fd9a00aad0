/*
 * Reads a train route reply for the PNR screen into a new AvailableTrain holding the train number,
 * the source's Arrival as the departure time and the destination's Arrival as the arrival time,
 * then passes it to showAvailableTrain. An empty body, a non-200 ResponseCode, bad JSON or a
 * network failure each goes to onTrainDetailsError.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.model.AvailableTrain;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

class PnrRouteCallback implements retrofit2.Callback<JsonObject> {
    final PnrStatusActivity activity;
    public String query;

    PnrRouteCallback(PnrStatusActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        // An HTTP error status leaves no body.
        if (response.body() == null) {
            activity.onTrainDetailsError();
            return;
        }
        try {
            JSONObject object1 = new JSONObject(response.body().toString());
            if (object1.getInt("ResponseCode") == 200) {
                Log.e("TAG", response.body().toString());
                // The field is replaced before the nested objects are read, so a missing key
                // leaves a partly filled train in activity.availableTrain while the error path
                // runs.
                activity.availableTrain = new AvailableTrain();

                JSONObject object = object1.getJSONObject("Source");
                JSONObject destinationObject = object1.getJSONObject("Destination");
                activity.availableTrain.setNumber(object1.getString("TrainNo"));
                // The departure time is taken from the Source object's Arrival key, the only time
                // this code reads for that stop.
                activity.availableTrain.setDepartureTime(object.getString("Arrival"));
                activity.availableTrain.setArrivalTime(destinationObject.getString("Arrival"));
                activity.showAvailableTrain(activity.availableTrain);
            } else
                activity.onTrainDetailsError();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.onTrainDetailsError();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        activity.onTrainDetailsError();
    }
}
