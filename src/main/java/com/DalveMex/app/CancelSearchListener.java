package com.DalveMex.app;

import android.support.v7.widget.gw;

class CancelSearchListener implements gw {
  final CancelTrainActivity activity;

  CancelSearchListener(CancelTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean a(String query) {
    return false;
  }

  @Override
  public boolean b(String s) {
    // With no cancelled trains loaded, the input is consumed without filtering.
    if (activity.cancelledTrains.size() < 1) return true;
    activity.filterTrains(s);
    return true;
  }
}
