/*
 * On swipe-to-refresh, empties rescheduleList and fetches reschedules again for selectedDate.
 */
package com.DalveMex.app;

import java.util.ArrayList;

class RescheduleRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final RescheduleTrainsActivity activity;

    RescheduleRefreshListener(RescheduleTrainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.rescheduleList = new ArrayList<>();
        activity.fetchReschedules(activity.selectedDate);
        // The spinner is stopped as soon as fetchReschedules returns, not when its reply arrives.
        activity.binding.swipeRefresh.setRefreshing(false);
    }
}
