/*
 * Takes the date picked in a dialog, formats it with DateUtils, and stores it as both searchText
 * and journeyDate on MainActivity before showing it in black text.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

import com.DalveMex.app.data.DateUtils;

class MainDatePickerListener implements DatePickerDialog.OnDateSetListener {
    final MainActivity activity;

    MainDatePickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // DatePicker months start at 0, so month 0, day 5 becomes "<year>-1-5", unpadded, before
        // formatDate gets it.
        String date = year + "" + "-" + (month + 1) + "-" + day;
        activity.searchText = DateUtils.formatDate(date);
        activity.journeyDate = activity.searchText;
        activity.binding.journeyDateText.setText(activity.searchText);
        activity.binding.journeyDateText.setTextColor(Color.parseColor("#000000"));
    }
}
