package com.DalveMex.app;

import a.a.d.e;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the "fare" string. A missing key throws JSONException to the caller.
 */
class FareExtractor implements e<com.google.a.y, String> {
  final SeatAvailabilityActivity activity;

  FareExtractor(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public String a(com.google.a.y body) throws JSONException {
    return new JSONObject(body.toString()).getString("fare");
  }
}
