/*
 * Only onTextChanged acts: on every edit of the from-station field, including text set by code, it
 * makes that field MainActivity's focusedView. The other two callbacks do nothing.
 */
package com.DalveMex.app;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the from-station field as the one being typed in, so that a station search from the
 * server fills that field's suggestions.
 */
class FromStationTextWatcher implements TextWatcher {
    final MainActivity activity;

    FromStationTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.focusedView = activity.binding.fromStationText;
    }

    @Override
    public void afterTextChanged(Editable text) {
    }
}
