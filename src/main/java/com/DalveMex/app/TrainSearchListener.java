/*
 * Filters the activity's trains as the query text changes, and skips filtering while that list is
 * empty. Submit returns false so the search view keeps its default behaviour.
 */
package com.DalveMex.app;

import android.support.v7.widget.SearchView;

class TrainSearchListener implements SearchView.OnQueryTextListener {
  final SpecialTrainActivity activity;

  TrainSearchListener(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String s) {
    if (activity.trains.size() < 1) return true;
    activity.filterTrains(s);
    return true;
  }
}
