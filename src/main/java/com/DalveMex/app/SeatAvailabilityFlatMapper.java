package com.DalveMex.app;

import a.a.d.e;
import a.a.f_2;

import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailabilityResult;

/**
 * Ignores its argument and emits the entries of activity.seatAvailability, so that field must
 * already hold the parsed list.
 */
class SeatAvailabilityFlatMapper implements e<AvailabilityResult, a.a.j<AvailabilityEntry>> {
  final SeatAvailabilityActivity activity;

  SeatAvailabilityFlatMapper(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<AvailabilityEntry> a(AvailabilityResult availabilityResult) throws Exception {
    return f_2.a(activity.seatAvailability.getAvailabilityList());
  }
}
