/*
 * Date picker callback for FindTrainActivity that builds a year-month-day string, formats it with
 * DateUtils and stores the result in both searchText and journeyDate before showing it.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

import com.DalveMex.app.data.DateUtils;

class DatePickedListener implements DatePickerDialog.OnDateSetListener
{
    final FindTrainActivity activity;
    
    DatePickedListener(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        final String yearText = "" + year;
        // DatePicker months are zero-based
        final String date = yearText + "-" + (month + 1) + "-" + dayOfMonth;
        // Parts are not zero-padded, so picker month 8 and day 3 give "-9-3" after the year;
        // DateUtils.formatDate receives that raw form.
        this.activity.searchText = DateUtils.formatDate(date);
        this.activity.journeyDate = this.activity.searchText;
        this.activity.binding.journeyDateText.setText(this.activity.searchText);
        // Sets the field's text to opaque black once a date is chosen.
        this.activity.binding.journeyDateText.setTextColor(Color.parseColor("#000000"));
    }
}
