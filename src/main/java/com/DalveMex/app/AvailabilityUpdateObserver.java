/*
 * Receives availability entries one at a time and writes each back into the activity's shown list
 * at the position of an equal entry. It then asks the seat adapter to redraw only that row. Errors
 * and completion are ignored.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.model.AvailabilityEntry;

class AvailabilityUpdateObserver extends io.reactivex.observers.DisposableObserver {
  final SeatAvailabilityActivity activity;

  AvailabilityUpdateObserver(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  public void updateAvailability(AvailabilityEntry entry) {
    try {

      // indexOf compares entries with equals, so an entry with no match is dropped without any
      // change.
      int index = activity.seatAvailability.getAvailabilityList().indexOf(entry);
      if (index == -1) return;
      Log.e("Positon", index + entry.getConfirmation());
      activity.seatAvailability.getAvailabilityList().set(index, entry);
      Log.e("Positon", index + "afterADD==" + activity.seatAvailability.getAvailabilityList().get(index).getConfirmation());
      activity.seatAdapter.notifyItemChanged(index);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onError(Throwable e) {
  }

  @Override
  public void onNext(Object entries) {
    updateAvailability((AvailabilityEntry) entries);
  }

  @Override
  public void onComplete() {
  }
}
