/*
 * Handles a pick in the dashboard's coach train list: the StationCode's getNumber value goes into
 * coachTrainNumberText and its getName value into coachTrainNumber.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationCode;

class SecondTrainPickListener implements AdapterView.OnItemClickListener
{
    final DashboardActivityNew_two dashboard;
    
    SecondTrainPickListener(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Adapter items must be StationCode objects, or this cast throws ClassCastException.
        final StationCode stationCode = (StationCode)adapterView.getItemAtPosition(position);
        this.dashboard.binding.coachTrainNumberText.setText(stationCode.getNumber());
        this.dashboard.coachTrainNumber = stationCode.getName();
    }
}
