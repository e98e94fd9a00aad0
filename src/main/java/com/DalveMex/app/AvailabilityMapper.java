/*
 * Maps a JSON availability reply into the train given at construction. When response_code is 200,
 * each element of the availability array becomes an entry in the activity's shared list. The
 * formatted list is then stored on that train, which is returned.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import android.util.Log;

import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailableTrain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvailabilityMapper implements Function<com.google.gson.JsonObject, AvailableTrain> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;
  final AvailableTrain train;

  AvailabilityMapper(AvailableTrainsFromIndiarailwayApiActivity activity, AvailableTrain temp) {
    this.activity = activity;
    this.train = temp;
  }

  @Override
  public AvailableTrain apply(com.google.gson.JsonObject response) throws JSONException {
    JSONObject jObject = new JSONObject(response.toString());
    if (jObject.getInt("response_code") == 200) {
      Log.e("TAG", response.toString());
      JSONArray jArray = jObject.getJSONArray("availability");
      for (int i = 0; i < jArray.length(); i++) {
        JSONObject jObject2 = jArray.getJSONObject(i);
        activity.availabilityEntries.add(new AvailabilityEntry(jObject2.getString("status"), jObject2.getString("date"), null));
      }
    }
    // Runs for every response code, so a non-200 reply still formats and stores what the shared
    // list already holds. This mapper never clears that list, so entries from earlier replies stay
    // in it.
    train.setAvailability(activity.formatAvailability(activity.availabilityEntries));

    return train;
  }
}
