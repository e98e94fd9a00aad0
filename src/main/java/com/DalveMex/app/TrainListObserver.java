package com.DalveMex.app;

import com.DalveMex.app.model.SpecialTrainInfo;

/**
 * Collects trains one at a time into loadedTrains. Both the Throwable path and the final path show
 * whatever has been collected.
 */
class TrainListObserver extends a.a.g.a_2 {
  final SpecialTrainActivity activity;

  TrainListObserver(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  public void addTrain(SpecialTrainInfo information) {
    activity.loadedTrains.add(information);
  }

  @Override
  public void a(Throwable e) {
    activity.showTrains(activity.loadedTrains);
    SpecialTrainActivity.dismissProgress();
  }

  @Override
  public void a_(Object information) {
    addTrain((SpecialTrainInfo) information);
  }

  @Override
  public void b_() {
    activity.showTrains(activity.loadedTrains);
    SpecialTrainActivity.dismissProgress();
  }
}
