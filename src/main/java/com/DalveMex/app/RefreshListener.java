/*
 * Pull-to-refresh handler for SpecialTrainActivity that resets both train lists and starts a new
 * load. It turns the refresh indicator off as soon as that call returns.
 */
package com.DalveMex.app;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final SpecialTrainActivity activity;

  RefreshListener(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.loadedTrains = new ArrayList<>();
    activity.trains = new ArrayList<>();
    activity.loadSpecialTrains();
    activity.binding.swipeRefresh.setRefreshing(false);
  }
}
