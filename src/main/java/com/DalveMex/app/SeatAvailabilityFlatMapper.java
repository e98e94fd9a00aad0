/*
 * Flat-map step that ignores the result it is given and re-emits, one by one, the entries of the
 * activity's seatAvailability list. That is the same object AvailabilityResponseMapper returns.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailabilityResult;

class SeatAvailabilityFlatMapper implements Function<AvailabilityResult, io.reactivex.ObservableSource<AvailabilityEntry>> {
  final SeatAvailabilityActivity activity;

  SeatAvailabilityFlatMapper(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public io.reactivex.ObservableSource<AvailabilityEntry> apply(AvailabilityResult availabilityResult) throws Exception {
    return Observable.fromIterable(activity.seatAvailability.getAvailabilityList());
  }
}
