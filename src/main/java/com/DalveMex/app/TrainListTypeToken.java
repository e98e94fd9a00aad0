/*
 * TypeToken subclass that fixes List<SpecialTrainInfo> as the type Gson produces for
 * TrainListMapper.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.SpecialTrainInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class TrainListTypeToken extends TypeToken<List<SpecialTrainInfo>> {
  final TrainListMapper parent;
  TrainListTypeToken(TrainListMapper parent) {
    this.parent = parent;
  }}
