package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.SpecialTrainInfo;

/**
 * Expands each special train into the request that fetches its details.
 */
class TrainDetailFlatMapper implements e<SpecialTrainInfo, a.a.j<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainDetailFlatMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<SpecialTrainInfo> a(SpecialTrainInfo specialTrainInfo) throws Exception {
    return activity.fetchTrainDetails(specialTrainInfo);
  }
}
