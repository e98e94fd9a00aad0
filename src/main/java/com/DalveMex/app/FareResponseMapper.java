/*
 * Reads the "fare" field of a reply into the train given at construction and returns that same
 * train.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.AvailableTrain;

import org.json.JSONException;
import org.json.JSONObject;

class FareResponseMapper implements Function<com.google.gson.JsonObject, AvailableTrain> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;
  final AvailableTrain train;

  FareResponseMapper(AvailableTrainsFromIndiarailwayApiActivity activity, AvailableTrain train) {
    this.activity = activity;
    this.train = train;
  }

  @Override
  public AvailableTrain apply(com.google.gson.JsonObject response) throws JSONException {
    JSONObject jObject = new JSONObject(response.toString());
    String fare = jObject.getString("fare");
    // The literal text "null", in any case, marks the fare as unavailable. The block below has no
    // condition, so setFare runs for every reply, this one included.
    if (fare.equalsIgnoreCase("null")) {
      train.setFareUnavailable(true);
    }
    {
      train.setFare(fare);
    }
    return train;
  }
}
