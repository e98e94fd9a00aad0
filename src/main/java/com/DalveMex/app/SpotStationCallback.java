/*
 * Retrofit callback that turns a live-status reply for one train at one station into the
 * activity's LiveTrack and train info, then binds it to the layout. With response_code 200 it
 * reads scheduled and actual times, the departure and arrival flags, lateness, station code and
 * name, and the train's number, name, running days and position. Codes 405, 210, 211, 404 and any
 * other code show a message instead. JSON errors and null pointers end in a retry message, and a
 * network failure shows a generic error. Every path dismisses the progress indicator.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.data.Amenity;
import com.DalveMex.app.model.LiveTrack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpotStationCallback implements retrofit2.Callback<com.google.gson.JsonObject> {
  final SpotStationActivity activity;
  /**
   * Starts as the empty string; this class never reads or changes it.
   */
  public String routeKey;

  SpotStationCallback(SpotStationActivity activity) {
    this.activity = activity;
    this.routeKey = "";
  }

  @Override
  public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
    try {
      // Retrofit's body() is null for a non-2xx HTTP reply, so toString here throws the
      // NullPointerException caught at the end.
      JSONObject jObject = new JSONObject(response.body().toString());
      if (jObject.getInt("response_code") == 200) {
        Log.e("TAG", response.body().toString());
        SpotStationActivity.dismissProgress();
        // Running days start from a fresh list on each successful reply, so days from a previous
        // train are not carried over.
        activity.runningDays = new ArrayList<>();
        JSONObject trainObject = jObject.getJSONObject("train");
        activity.liveTrack = new LiveTrack();
        JSONObject statusObject = jObject.getJSONObject("status");
        activity.liveTrack.setHasArrived(statusObject.getBoolean("has_departed"));
        // has_departed is kept as departed; has_arrived below gives hasArrived its value.
        activity.liveTrack.setDeparted(statusObject.getBoolean("has_departed"));
        activity.liveTrack.setScheduledArrival(statusObject.getString("scharr"));
        activity.liveTrack.setActualDeparture(statusObject.getString("actdep"));
        activity.liveTrack.setScheduledArrivalDate(statusObject.getString("scharr_date"));
        activity.liveTrack.setActualArrival(statusObject.getString("actarr"));
        activity.liveTrack.setHasArrived(statusObject.getBoolean("has_arrived"));
        try {
          // latemin may be absent or not an integer; in that case getInt throws and lateness is
          // stored as "0".
          activity.liveTrack.setLateMinutes(String.valueOf(statusObject.getInt("latemin")));
        } catch (JSONException e) {
          activity.liveTrack.setLateMinutes("0");
        }
        activity.liveTrack.setScheduledDeparture(statusObject.getString("schdep"));
        JSONObject stationObject = jObject.getJSONObject("station");
        activity.liveTrack.setStationCode(stationObject.getString("code"));
        activity.liveTrack.setStationName(stationObject.getString("name"));
        // Both flags are always set to false here, and the reply is not consulted for them.
        activity.liveTrack.setIsSource(false);
        activity.liveTrack.setIsDestination(false);
        activity.trainInfo.setNumber(trainObject.getString("number"));
        activity.trainInfo.setName(trainObject.getString("name"));
        JSONArray dayArray = trainObject.getJSONArray("days");
        for (int i = 0; i < dayArray.length(); i++) {
          JSONObject jdayObject = dayArray.getJSONObject(i);
          activity.runningDays.add(new Amenity(jdayObject.getString("code"), jdayObject.getString("runs")));
        }
        activity.trainInfo.setPosition(jObject.getString("position"));
        // split("-") is expected to give code then name, so "ABC-Central" stores code ABC and name
        // Central. Only the first two parts are used.
        String stationDetails[] = activity.selectedStation.split("-");
        activity.trainInfo.setStationName(stationDetails[1]);
        activity.trainInfo.setStationCode(stationDetails[0]);
        activity.liveTrack.setTrain(activity.trainInfo);
        activity.liveTrack.setRunningDays(activity.runningDays);
        // The binding is updated only on this success path, so after an error reply the layout
        // keeps whatever it showed before.
        activity.binding.setVariable(2, activity.liveTrack);

      } else if (jObject.getInt("response_code") == 405) {
        SpotStationActivity.dismissProgress();
        activity.showMessage("Something is wrong");
      } else if (jObject.getInt("response_code") == 210) {
        SpotStationActivity.dismissProgress();
        activity.showMessage("This Train can't track right now.");
      } else if (jObject.getInt("response_code") == 211) {
        SpotStationActivity.dismissProgress();
        activity.showMessage("Train doesn’t have journey class queried.");
      } else if (jObject.getInt("response_code") == 404) {
        SpotStationActivity.dismissProgress();
        activity.showMessage("No data available");
      } else {
        SpotStationActivity.dismissProgress();
        activity.showMessage("Try Again Later");
      }

    } catch (JSONException e) {
      SpotStationActivity.dismissProgress();
      e.printStackTrace();
      activity.showMessage("Try Again Later");
    } catch (NullPointerException npe) {
      SpotStationActivity.dismissProgress();
      activity.showMessage("Try Again Later");
    }
  }

  @Override
  public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
    SpotStationActivity.dismissProgress();
    activity.showMessage("Something is wrong");
  }
}
