/*
 * Flat-map step that ignores the list it receives and emits each train from the activity's trains
 * field. TrainListMapper returns that same field, so normally both are the same list.
 */
package com.DalveMex.app;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.DalveMex.app.model.SpecialTrainInfo;

import java.util.List;

import io.reactivex.Observable;

class TrainListFlatMapper implements Function<List<SpecialTrainInfo>, ObservableSource<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainListFlatMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public ObservableSource<SpecialTrainInfo> apply(List<SpecialTrainInfo> list) throws Exception {
    return Observable.fromIterable(activity.trains);
  }
}
