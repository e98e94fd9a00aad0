/*
 * Click handler that asks CancelTrainActivity to show its date picker whenever the attached view
 * is tapped.
 */
package com.DalveMex.app;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final CancelTrainActivity activity;

  CancelClickListener(CancelTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.showDatePicker();
  }
}
