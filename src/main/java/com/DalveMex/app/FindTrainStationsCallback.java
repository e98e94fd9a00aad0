package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.StationItem;
import com.google.a.y;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads station suggestions into FindTrainActivity.stationList; entries are added only when
 * response_code is 200.
 */
class FindTrainStationsCallback implements d.j<y> {
    final FindTrainActivity activity;
    public String query;

    FindTrainStationsCallback(FindTrainActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void a(d.g<y> call, d.aw<y> response) {
        if (response == null)
            return;
        try {
            JSONObject object = new JSONObject(response.d().toString());
            JSONArray stationArray = object.getJSONArray("stations");
            // The list is replaced before the code check, so any other code leaves it empty and
            // the adapters unrefreshed.
            activity.stationList = new ArrayList<>();
            if (object.getInt("response_code") == 200) {
                for (int i = 0; i < stationArray.length(); i++) {
                    JSONObject stationObject = stationArray.getJSONObject(i);
                    activity.stationList.add(new StationItem(stationObject.getString("name"), stationObject.getString("code")));
                }
                activity.refreshStationAdapters();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(d.g<y> call, Throwable t) {
        Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
    }
}
