package com.DalveMex.app;

import com.DalveMex.app.model.SpecialTrainInfo;

import java.util.List;

/**
 * Supplies the List<SpecialTrainInfo> Type that TrainListMapper parses the Trains array into.
 */
class TrainListTypeToken extends com.google.a.c.a_2<List<SpecialTrainInfo>> {
  final TrainListMapper parent;
  TrainListTypeToken(TrainListMapper parent) {
    this.parent = parent;
  }}
