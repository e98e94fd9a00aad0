/*
 * Turns each availability entry into the activity's fare lookup for that entry's journey date. As
 * an RxJava flatMap step, one incoming entry yields whatever that fare observable emits.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.AvailabilityEntry;

class AvailabilityFareFlatMapper implements Function<AvailabilityEntry, io.reactivex.ObservableSource<AvailabilityEntry>> {
  final SeatAvailabilityActivity activity;

  AvailabilityFareFlatMapper(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public io.reactivex.ObservableSource<AvailabilityEntry> apply(AvailabilityEntry availabilityEntry) throws Exception {
    return activity.fetchFare(availabilityEntry, activity.getFareUrl(availabilityEntry.getJourneyDate()));
  }
}
