/*
 * When a station suggestion is tapped, writes its name into MainActivity's fromStationText, its
 * code into fromStationCode and its name into previousName.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationItem;

class MainToStationItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainToStationItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        StationItem item = (StationItem) adapterView.getItemAtPosition(position);
        activity.binding.fromStationText.setText(item.getName());
        activity.fromStationCode = item.getCode();
        // previousName, along with fromStationCode, later goes into the history item that
        // MainTrainSubscriber saves.
        activity.previousName = item.getName();
    }
}
