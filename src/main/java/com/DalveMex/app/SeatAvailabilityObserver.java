/*
 * Takes the parsed seat-availability result and makes it the activity's current result. It binds
 * the result to the layout, displays it and starts fare loading for its entries, and any exception
 * in these steps shows a retry toast. On a stream error it shows the same toast, fills the class
 * spinner with the journey days and clears the activity's subscriptions.
 */
package com.DalveMex.app;

import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.DalveMex.app.model.AvailabilityResult;

class SeatAvailabilityObserver extends io.reactivex.observers.DisposableObserver {
  final SeatAvailabilityActivity activity;

  SeatAvailabilityObserver(SeatAvailabilityActivity activity) {
    this.activity = activity;
  }

  public void handleAvailability(AvailabilityResult result) {
    SeatAvailabilityActivity.dismissProgress();
    try {
      // The object made here is replaced by result on the next line, so the activity ends up
      // holding the emitted result itself.
      activity.seatAvailability = new AvailabilityResult();
      activity.seatAvailability = result;
      activity.binding.setVariable(8, activity.seatAvailability);
      activity.displayAvailability();
      activity.loadFares(activity.seatAvailability.getAvailabilityList());
    } catch (Exception e) {
      SeatAvailabilityActivity.dismissProgress();
      Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }

  @Override
  public void onError(Throwable e) {
    SeatAvailabilityActivity.dismissProgress();
    e.printStackTrace();
    Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
    try {
      ArrayAdapter<String> jDayadapter = new ArrayAdapter<String>(activity, R.layout.spinner_row, activity.getJourneyDays());
      activity.binding.classSpinner.setAdapter(jDayadapter);
    } catch (Exception e1) {
      e1.printStackTrace();
    }
    activity.subscriptions.clear();
  }

  @Override
  public void onNext(Object entries) {
    handleAvailability((AvailabilityResult) entries);
  }

  @Override
  public void onComplete() {
    Log.e("TAG", "Complete");

  }
}
