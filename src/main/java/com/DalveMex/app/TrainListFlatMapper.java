package com.DalveMex.app;

import a.a.d.e;
import a.a.f_2;

import com.DalveMex.app.model.SpecialTrainInfo;

import java.util.List;

/**
 * Ignores its argument and emits activity.trains instead. The two are the same when the list came
 * from TrainListMapper.
 */
class TrainListFlatMapper implements e<List<SpecialTrainInfo>, a.a.j<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainListFlatMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public a.a.j<SpecialTrainInfo> a(List<SpecialTrainInfo> list) throws Exception {
    return f_2.a(activity.trains);
  }
}
