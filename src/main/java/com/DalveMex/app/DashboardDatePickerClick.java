/*
 * Opens a date picker on the activity's context that starts at today, with its selectable range
 * set by moving the shared activity.calendar.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class DashboardDatePickerClick implements View.OnClickListener {
    final DashboardActivityNew_two activity;

    DashboardDatePickerClick(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onClick(View view) {
        activity.calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the chosen date goes to
        // activity.dateSetListener.
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity.context, activity.dateSetListener, activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5));
        // Field 6 is DAY_OF_YEAR, so the minimum is two days before now, less 2000 ms.
        activity.calendar.add(6, -2);
        datePickerDialog.getDatePicker().setMinDate(activity.calendar.getTimeInMillis() - 2000);
        activity.calendar.add(1, 0);
        // Adding 0 years changes nothing; three days forward from two days back sets the maximum
        // one day after now.
        activity.calendar.add(6, 3);
        datePickerDialog.getDatePicker().setMaxDate(activity.calendar.getTimeInMillis());
        datePickerDialog.show();
    }
}
