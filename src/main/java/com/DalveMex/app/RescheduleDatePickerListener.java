package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.DalveMex.app.data.DateUtils;

class RescheduleDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final RescheduleTrainsActivity activity;

    RescheduleDatePickerListener(RescheduleTrainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is zero-based, hence +1; the view shows the unpadded form, e.g. month 0, day 5
        // as "<year>-1-5", while selectedDate gets formatDate's form.
        String date = year + "" + "-" + (month + 1) + "-" + day;
        activity.binding.dateText.setText(date);
        activity.selectedDate = DateUtils.formatDate(date);
        activity.fetchReschedules(activity.selectedDate);
        Log.e("TaG", activity.selectedDate);
    }
}
