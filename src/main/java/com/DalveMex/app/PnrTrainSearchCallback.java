/*
 * Walks the list of trains in the reply to find the one whose number matches the PNR's train
 * number, and shows its departure time, arrival time and travel time through the activity. Empty
 * bodies, non-200 codes, bad JSON and network failures go to onTrainDetailsError.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.model.AvailableTrain;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PnrTrainSearchCallback implements retrofit2.Callback<JsonObject> {
    final PnrStatusActivity activity;
    public String query;

    PnrTrainSearchCallback(PnrStatusActivity activity) {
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
            JSONObject object = new JSONObject(response.body().toString());
            if (object.getInt("response_code") == 200) {
                Log.e("TAG", response.body().toString());
                JSONArray trains = object.getJSONArray("trains");
                for (int i = 0; i < trains.length(); i++) {
                    // A new AvailableTrain is stored in the activity on each pass, so after the
                    // loop the field holds the last train in the list, whether or not it matched.
                    activity.availableTrain = new AvailableTrain();
                    JSONObject stationObject = trains.getJSONObject(i);
                    String code = stationObject.getString("number");
                    activity.availableTrain.setNumber(code);
                    // The match ignores case and needs pnrData's train number to be set, as
                    // PnrStatusCallback does on a 200 reply. If no train matches, neither
                    // showAvailableTrain nor the error callback runs.
                    if (activity.pnrData.getTrainNumber().equalsIgnoreCase(code)) {
                        // travelTime is set only for the matching train and keeps its earlier
                        // value when there is no match.
                        activity.travelTime = stationObject.getString("travel_time");
                        activity.availableTrain.setDepartureTime(stationObject.getString("src_departure_time"));
                        activity.availableTrain.setArrivalTime(stationObject.getString("dest_arrival_time"));
                        activity.showAvailableTrain(activity.availableTrain);
                    }

                }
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
