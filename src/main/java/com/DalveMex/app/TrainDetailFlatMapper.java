/*
 * Flat-map step that replaces each special train with the activity's detail request for it.
 * Downstream observers then receive whatever fetchTrainDetails emits instead of the original item.
 */
package com.DalveMex.app;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.DalveMex.app.model.SpecialTrainInfo;

class TrainDetailFlatMapper implements Function<SpecialTrainInfo, ObservableSource<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainDetailFlatMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public ObservableSource<SpecialTrainInfo> apply(SpecialTrainInfo specialTrainInfo) throws Exception {
    return activity.fetchTrainDetails(specialTrainInfo);
  }
}
