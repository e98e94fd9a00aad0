/*
 * Applies each updated train from a stream to the activity's train list. It replaces the item
 * equal to it and refreshes only that row, after setting the adapter's prefix to the date key
 * given at construction. Null trains and trains not found in the list are skipped, and on error
 * the whole list is redrawn.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.model.AvailableTrain;

class AvailableTrainObserver extends io.reactivex.observers.DisposableObserver {
  final AvailableTrainsFromIndiarailwayApiActivity activity;
  final String dateKey;

  AvailableTrainObserver(AvailableTrainsFromIndiarailwayApiActivity activity, String dateKey) {
    this.activity = activity;
    this.dateKey = dateKey;
  }

  public void updateTrain(AvailableTrain temp) {
    if (temp == null) return;
    int index = activity.availableTrains.indexOf(temp);
    if (index == -1) return;
    activity.availableTrains.set(index, temp);
    activity.trainAdapter.trainPrefix = dateKey;
    activity.trainAdapter.notifyItemChanged(index);
    Log.e("TAG", "Complete");
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
    activity.trainAdapter.notifyDataSetChanged();
  }

  @Override
  public void onNext(Object temp) {
    updateTrain((AvailableTrain) temp);
  }

  @Override
  public void onComplete() {

  }
}
