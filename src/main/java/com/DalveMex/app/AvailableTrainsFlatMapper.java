/*
 * Flat-map step that swaps each train for the activity's detail-loading observable. Downstream
 * then carries whatever loadTrainDetails emits for that train rather than the train itself.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.AvailableTrain;

class AvailableTrainsFlatMapper implements Function<AvailableTrain, io.reactivex.ObservableSource<AvailableTrain>> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;

  AvailableTrainsFlatMapper(AvailableTrainsFromIndiarailwayApiActivity activity) {
    this.activity = activity;
  }

  @Override
  public io.reactivex.ObservableSource<AvailableTrain> apply(AvailableTrain availableTrain) throws Exception {
    return activity.loadTrainDetails(availableTrain);
  }
}
