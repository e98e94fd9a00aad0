package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.AvailableTrain;

/**
 * Expands each available train into the request that loads its details.
 */
class AvailableTrainsFlatMapper implements e<AvailableTrain, a.a.j<AvailableTrain>> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;

  AvailableTrainsFlatMapper(AvailableTrainsFromIndiarailwayApiActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<AvailableTrain> a(AvailableTrain availableTrain) throws Exception {
    return activity.loadTrainDetails(availableTrain);
  }
}
