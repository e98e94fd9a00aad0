package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.AvailableTrain;

import org.json.JSONException;
import org.json.JSONObject;

class FareResponseMapper implements e<com.google.a.y, AvailableTrain> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;
  final AvailableTrain train;

  FareResponseMapper(AvailableTrainsFromIndiarailwayApiActivity activity, AvailableTrain train) {
    this.activity = activity;
    this.train = train;
  }

  @Override
  public AvailableTrain a(com.google.a.y response) throws JSONException {
    JSONObject jObject = new JSONObject(response.toString());
    String fare = jObject.getString("fare");
    // A fare of "null" (any case) marks the train as fare-unavailable. The string is stored as the
    // fare either way.
    if (fare.equalsIgnoreCase("null")) {
      train.setFareUnavailable(true);
    }
    {
      train.setFare(fare);
    }
    return train;
  }
}
