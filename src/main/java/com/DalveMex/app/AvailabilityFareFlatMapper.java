package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.AvailabilityEntry;

/**
 * Turns each availability entry into a fare request built from that entry's own journey date.
 */
class AvailabilityFareFlatMapper implements e<AvailabilityEntry, a.a.j<AvailabilityEntry>> {
  final SeatAvailabilityActivity activity;

  AvailabilityFareFlatMapper(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<AvailabilityEntry> a(AvailabilityEntry availabilityEntry) throws Exception {
    return activity.fetchFare(availabilityEntry, activity.getFareUrl(availabilityEntry.getJourneyDate()));
  }
}
