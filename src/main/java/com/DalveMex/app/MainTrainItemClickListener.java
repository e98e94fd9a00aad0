/*
 * When a train suggestion is tapped, puts the code of the StationCode item into trainNumberText
 * and into MainActivity.trainNumber.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationCode;

class MainTrainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainTrainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StationCode item = (StationCode) adapterView.getItemAtPosition(position);
        activity.binding.trainNumberText.setText(item.getCode());
        // trainNumber later opens the history label that MainTrainSubscriber builds, as
        // "<trainNumber> - <name>".
        activity.trainNumber = item.getCode();
    }
}
