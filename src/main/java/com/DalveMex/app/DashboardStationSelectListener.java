/*
 * Handles a pick in the dashboard's station suggestion list by showing the chosen station's name
 * in the query field and keeping its code in stationQuery.
 */
package com.DalveMex.app;

import android.view.View;
import android.widget.AdapterView;

import com.DalveMex.app.model.StationItem;

class DashboardStationSelectListener implements AdapterView.OnItemClickListener
{
    final DashboardActivityNew_two dashboard;
    
    DashboardStationSelectListener(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The adapter must hold StationItem objects, or this cast throws ClassCastException.
        final StationItem stationItem = (StationItem)adapterView.getItemAtPosition(position);
        this.dashboard.binding.stationQueryText.setText(stationItem.getName());
        this.dashboard.stationQuery = stationItem.getCode();
    }
}
