/*
 * Handles the date chosen in the cancelled-trains date picker. It shows the picked date as text,
 * stores the DateUtils.formatDate form as selectedDate, and has the activity load the cancelled
 * trains for that date.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.DalveMex.app.data.DateUtils;

class CancelTrainDateListener implements DatePickerDialog.OnDateSetListener {
    final CancelTrainActivity activity;

    CancelTrainDateListener(CancelTrainActivity cancelTrainActivity) {
        activity = cancelTrainActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // month arrives zero-based, hence month + 1, and no part is zero-padded, so the fifth day
        // of the first month shows as year-1-5.
        activity.binding.dateText.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth).toString());
        activity.selectedDate = DateUtils.formatDate(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth).toString());
        // The load uses the formatted selectedDate, not the text shown in the field.
        activity.loadCancelledTrains(activity.selectedDate);
        Log.e("TaG", activity.selectedDate);
    }
}
