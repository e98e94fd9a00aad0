package com.DalveMex.app;

import a.a.d.e;
import a.a.f_2;

import com.DalveMex.app.model.AvailableTrain;

/**
 * Ignores the response body and emits activity.availableTrains, which must already be filled.
 */
class AvailableTrainsMapper implements e<com.google.a.y, a.a.j<AvailableTrain>> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;

  AvailableTrainsMapper(AvailableTrainsFromIndiarailwayApiActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<AvailableTrain> a(com.google.a.y response) throws Exception {
    return f_2.a(activity.availableTrains);
  }
}
