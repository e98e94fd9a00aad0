/*
 * When a station suggestion is tapped, writes its name into MainActivity's toStationText, its code
 * into toStationCode and its name into previousCode.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationItem;

class MainFromStationItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainFromStationItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The attached adapter must hold StationItem objects, or this cast fails.
        StationItem item = (StationItem) adapterView.getItemAtPosition(position);
        activity.binding.toStationText.setText(item.getName());
        activity.toStationCode = item.getCode();
        activity.previousCode = item.getName();
    }
}
