package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.DalveMex.app.data.DateUtils;

class DashboardDateListener implements DatePickerDialog.OnDateSetListener {
    final DashboardActivityNew_two activity;

    DashboardDateListener(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // month is zero-based, hence month + 1. The year-month-day text passes through
        // DateUtils.formatDate and is stored in journeyDate for display.
        activity.journeyDate = DateUtils.formatDate(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(dayOfMonth).toString());
        activity.dialogBinding.dateText.setText(activity.journeyDate);
        Log.e("TaG", activity.journeyDate);
    }
}
