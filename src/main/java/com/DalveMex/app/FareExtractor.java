/*
 * Maps a fare reply to its "fare" string by re-parsing the Gson object with org.json. A missing
 * key throws JSONException, which RxJava passes downstream as an error.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

class FareExtractor implements Function<com.google.gson.JsonObject, String> {
  final SeatAvailabilityActivity activity;

  FareExtractor(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public String apply(com.google.gson.JsonObject body) throws JSONException {
    return new JSONObject(body.toString()).getString("fare");
  }
}
