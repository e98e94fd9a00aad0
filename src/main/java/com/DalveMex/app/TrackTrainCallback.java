/*
 * Fetches one train's live status and turns the JSON answer into a Fare, which holds the train and
 * its position, and a list of LiveTrack stops, then starts TrackTrainActivity with both. track
 * sends the request with this object as its callback, so the same instance handles the answer in
 * onResponse or onFailure. The answer's response_code is checked first: 210 and every other code
 * except 200 end in a toast, and no screen is opened. A malformed answer or a missing body also
 * ends in a toast instead of an exception.
 */
package com.DalveMex.app;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.data.Fare;
import com.DalveMex.app.model.LiveTrack;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens TrackTrainActivity for one run of a train: fetches its live status along the route and
 * hands on the stops ("Value") and the train with its position ("trinDetails"), or shows a message
 * chosen by response_code.
 */
class TrackTrainCallback implements Callback<JsonObject> {
    /**
     * Used to build the request, show toasts and start the activity. No new-task flag is set, so
     * this should be an Activity context.
     */
    final Context context;

    TrackTrainCallback(Context context) {
        this.context = context;
    }

    /** Asks for the run of the train that starts from its origin on the date. */
    void track(String trainNumber, String date) {
        // The request is asynchronous. track returns at once and the answer arrives later in
        // onResponse or onFailure.
        RetrofitProvider.getRetrofit(context).create(ApiServices.class).getLiveTrack(date, trainNumber).enqueue(this);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        try {
            // A missing body makes body() null, and the NullPointerException is caught below. The
            // Gson tree is re-read through org.json via its string form.
            JSONObject jObject = new JSONObject(response.body().toString());
            // Code 210 is tested before the general check, so it gets its own message. Any code
            // other than 200 gets "No data available".
            if (jObject.getInt("response_code") == 210) {
                showMessage("This Train can't track right now.");
            } else if (jObject.getInt("response_code") != 200) {
                showMessage("No data available");
            } else {
                JSONObject trainObject = jObject.getJSONObject("train");
                Fare trainInfo = new Fare();
                trainInfo.setNumber(trainObject.getString("number"));
                trainInfo.setName(trainObject.getString("name"));
                // position and current_station are read from the top level of the answer, not from
                // the train object.
                trainInfo.setPosition(jObject.getString("position"));
                trainInfo.setStationCode(jObject.getJSONObject("current_station").getString("code"));
                ArrayList<LiveTrack> stops = new ArrayList<>();
                JSONArray routeArray = jObject.getJSONArray("route");
                for (int i = 0; i < routeArray.length(); i++) {
                    JSONObject stopObject = routeArray.getJSONObject(i);
                    LiveTrack stop = new LiveTrack();
                    stop.setStationCode(stopObject.getJSONObject("station").getString("code"));
                    stop.setStationName(stopObject.getJSONObject("station").getString("name"));
                    stop.setScheduledArrival(stopObject.getString("scharr"));
                    stop.setScheduledDeparture(stopObject.getString("schdep"));
                    stop.setActualArrival(stopObject.getString("actarr"));
                    stop.setActualDeparture(stopObject.getString("actdep"));
                    // latemin is read as an integer, so a non-numeric value throws a
                    // JSONException. It is stored as text.
                    stop.setLateMinutes(String.valueOf(stopObject.getInt("latemin")));
                    stop.setHasArrived(stopObject.getBoolean("has_arrived"));
                    stops.add(stop);
                }
                // The route ends come from the first and last stops of the parsed route.
                trainInfo.setFromStation(stops.get(0).getStationCode());
                trainInfo.setToStation(stops.get(stops.size() - 1).getStationCode());
                Intent intent = new Intent(context, TrackTrainActivity.class);
                // The receiving activity must read these exact extra keys.
                intent.putExtra("Value", stops);
                intent.putExtra("trinDetails", trainInfo);
                context.startActivity(intent);
            }
        } catch (JSONException | NullPointerException e) {
            // Any missing key, wrong type or null body lands here.
            showMessage("Try Again Later");
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Called when no answer arrives at all, such as a network error, as opposed to an answer
        // with an error code.
        showMessage("Something is wrong");
    }

    private void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
