/*
 * Pull-to-refresh handler that empties the activity's cancelled-train list and reloads it for the
 * currently selected date. It turns the refresh indicator off as soon as that call returns.
 */
package com.DalveMex.app;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;

class CancelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final CancelTrainActivity activity;

  CancelRefreshListener(CancelTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.cancelledTrains = new ArrayList<>();
    activity.loadCancelledTrains(activity.selectedDate);
    activity.binding.swipeRefresh.setRefreshing(false);
  }
}
