/*
 * Item click handler for FindTrainActivity that copies the picked StationItem into three fields:
 * its name into toStationText and trainNumber, and its code into toStation.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationItem;

class FromStationSelectListener implements AdapterView.OnItemClickListener
{
    final FindTrainActivity activity;
    
    FromStationSelectListener(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The cast needs StationItem items; the view then shows the name while toStation keeps the
        // code.
        final StationItem stationItem = (StationItem)adapterView.getItemAtPosition(position);
        this.activity.binding.toStationText.setText(stationItem.getName());
        this.activity.toStation = stationItem.getCode();
        this.activity.trainNumber = stationItem.getName();
    }
}
