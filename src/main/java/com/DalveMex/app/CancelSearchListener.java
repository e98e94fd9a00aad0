/*
 * Filters the activity's cancelled trains as the search text changes, and skips filtering while
 * that list is empty. Returning true marks each change as handled, while submit returns false so
 * the search view keeps its default behaviour.
 */
package com.DalveMex.app;

import android.support.v7.widget.SearchView;

class CancelSearchListener implements SearchView.OnQueryTextListener {
  final CancelTrainActivity activity;

  CancelSearchListener(CancelTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String s) {
    if (activity.cancelledTrains.size() < 1) return true;
    activity.filterTrains(s);
    return true;
  }
}
