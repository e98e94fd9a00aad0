/*
 * Filters the reschedule list as the search text changes; submitting adds nothing.
 */
package com.DalveMex.app;

import android.support.v7.widget.SearchView;

class RescheduleQueryListener implements SearchView.OnQueryTextListener {
    final RescheduleTrainsActivity activity;

    RescheduleQueryListener(RescheduleTrainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String searchText) {
        // Returning false lets the SearchView carry out its own submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        // With an empty list, filtering is skipped, but the change is still reported as handled.
        if (activity.rescheduleList.size() < 1)
            return true;
        activity.filter(text);
        return true;
    }
}
