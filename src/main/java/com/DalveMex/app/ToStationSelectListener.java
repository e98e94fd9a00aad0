package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationItem;

/**
 * Writes the picked station into the from-station field and fromStation, and copies its name into
 * trainName.
 */
class ToStationSelectListener implements AdapterView.OnItemClickListener
{
    final FindTrainActivity activity;
    
    ToStationSelectListener(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final StationItem stationItem = (StationItem)adapterView.getItemAtPosition(position);
        this.activity.binding.fromStationText.setText(stationItem.getName());
        this.activity.fromStation = stationItem.getCode();
        this.activity.trainName = stationItem.getName();
    }
}
