/*
 * Flat-map step that ignores the JSON response it receives. It re-emits, one by one, the trains
 * held in the activity's availableTrains list at the moment apply runs.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.DalveMex.app.model.AvailableTrain;

class AvailableTrainsMapper implements Function<com.google.gson.JsonObject, io.reactivex.ObservableSource<AvailableTrain>> {
  final AvailableTrainsFromIndiarailwayApiActivity activity;

  AvailableTrainsMapper(AvailableTrainsFromIndiarailwayApiActivity activity) {
    this.activity = activity;
  }

  @Override
  public io.reactivex.ObservableSource<AvailableTrain> apply(com.google.gson.JsonObject response) throws Exception {
    return Observable.fromIterable(activity.availableTrains);
  }
}
