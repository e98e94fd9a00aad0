/*
 * Handles a pick in the dashboard's train suggestion list: the StationCode's getNumber value is
 * shown in trainQueryText and its getName value is kept in trainQuery.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationCode;

class FirstTrainPickListener implements AdapterView.OnItemClickListener
{
    final DashboardActivityNew_two dashboard;
    
    FirstTrainPickListener(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Adapter items must be StationCode objects, or this cast throws ClassCastException.
        final StationCode stationCode = (StationCode)adapterView.getItemAtPosition(position);
        this.dashboard.binding.trainQueryText.setText(stationCode.getNumber());
        this.dashboard.trainQuery = stationCode.getName();
    }
}
