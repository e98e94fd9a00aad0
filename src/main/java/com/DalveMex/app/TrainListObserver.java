/*
 * Collects each detailed special train into the activity's loadedTrains. On completion or error it
 * shows the collected list and dismisses the progress indicator, so a failure part-way still
 * displays the trains gathered so far.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.SpecialTrainInfo;

import io.reactivex.observers.DisposableObserver;

class TrainListObserver extends DisposableObserver {
  final SpecialTrainActivity activity;

  TrainListObserver(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  public void addTrain(SpecialTrainInfo information) {
    activity.loadedTrains.add(information);
  }

  @Override
  public void onError(Throwable e) {
    activity.showTrains(activity.loadedTrains);
    SpecialTrainActivity.dismissProgress();
  }

  @Override
  public void onNext(Object information) {
    addTrain((SpecialTrainInfo) information);
  }

  @Override
  public void onComplete() {
    activity.showTrains(activity.loadedTrains);
    SpecialTrainActivity.dismissProgress();
  }
}
