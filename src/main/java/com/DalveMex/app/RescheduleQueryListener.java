package com.DalveMex.app;

import android.support.v7.widget.gw;

class RescheduleQueryListener implements gw {
    final RescheduleTrainsActivity activity;

    RescheduleQueryListener(RescheduleTrainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String searchText) {
        // Submit is not handled; only text changes filter.
        return false;
    }

    @Override
    public boolean b(String text) {
        // With an empty list there is nothing to filter, yet the change is still reported as
        // handled.
        if (activity.rescheduleList.size() < 1)
            return true;
        activity.filter(text);
        return true;
    }
}
