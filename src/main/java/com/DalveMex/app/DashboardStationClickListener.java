/*
 * On click, checks that a station other than the first spinner entry is chosen. It then closes the
 * dialog and starts SpotStationActivity with the date text, station code and name, train number
 * and the two ends of the route; otherwise it marks the spinner with an error.
 */
package com.DalveMex.app;

import android.content.Intent;
import android.view.View;

import java.util.List;

class DashboardStationClickListener implements View.OnClickListener {
    final DashboardActivityNew_two activity;
    /**
     * Station names along the route; only the first and last entries are read.
     */
    final List stations;

    DashboardStationClickListener(DashboardActivityNew_two dashboardActivityNew_two, List list) {
        activity = dashboardActivityNew_two;
        stations = list;
    }

    @Override
    public void onClick(View view) {
        // Position 0 counts as no station chosen.
        if (activity.dialogBinding.stationSpinner.getSelectedItemPosition() != 0) {
            activity.dialog.dismiss();
            Intent intent = new Intent(activity.context, SpotStationActivity.class);
            intent.putExtra("date", activity.dialogBinding.dateText.getText().toString().trim());
            intent.putExtra("station", activity.query);
            intent.putExtra("trainNumber", activity.trainNumber);
            // Joins the first and last stations, so ["A","B","C"] gives "A-C"; the list needs at
            // least one entry.
            intent.putExtra("from-to", ((String) stations.get(0)) + "-" + ((String) stations.get(stations.size() - 1)));
            intent.putExtra("stationName", activity.lastQuery);
            activity.startActivity(intent);
            return;
        }
        activity.dialogBinding.stationSpinner.setError("Select Station");
    }
}
