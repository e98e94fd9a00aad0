/*
 * Records the chosen spinner item's station code and name on the activity as query and lastQuery,
 * which the station click listener later puts into its intent.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

class DashboardStationSelectListener2 implements AdapterView.OnItemSelectedListener {
    final DashboardActivityNew_two activity;

    DashboardStationSelectListener2(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position >= 0) {
            // Items look like "name~...~code": keep the last part as code and the first as name
            String[] split = ((String) adapterView.getItemAtPosition(position)).split("~");
            // "NAME~X~CODE" gives CODE as the code and NAME as the name; an item with no "~" gives
            // the same text for both.
            activity.query = split[split.length - 1];
            activity.query = split[split.length - 1];
            activity.lastQuery = split[0];
        }
    }

    /**
     * A cleared selection keeps the previous query and lastQuery.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
