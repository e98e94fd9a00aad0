/*
 * Reloads seat data when the user picks a different class in the spinner.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

class SeatClassSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SeatAvailabilityActivity activity;

    SeatClassSpinnerListener(SeatAvailabilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Picking the class that selectedClass already holds, in any case, does nothing, so a
        // selection callback for the current class does not start a second load; selectedClass
        // must not be null.
        if (!activity.selectedClass.equalsIgnoreCase(adapterView.getItemAtPosition(position).toString())) {
            activity.selectedClass = adapterView.getItemAtPosition(position).toString();
            activity.loadData(activity.selectedClass);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
