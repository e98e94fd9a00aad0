/*
 * Parses a station search reply for FindTrainActivity into a fresh stationList of StationItem name
 * and code pairs, then asks the activity to refresh its station adapters. Network failures and
 * empty bodies show a "Something is Wrong" toast.
 */
package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.StationItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FindTrainStationsCallback implements retrofit2.Callback<JsonObject> {
    final FindTrainActivity activity;
    public String query;

    FindTrainStationsCallback(FindTrainActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        if (response == null)
            return;
        // An HTTP error carries no body: it is told as a failure is.
        if (response.body() == null) {
            Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(response.body().toString());
            // The stations array is read before the code is checked, so a reply without it throws
            // here and the old list stays.
            JSONArray stationArray = object.getJSONArray("stations");
            // The list is replaced before the code check, so a non-200 reply leaves it empty and
            // the adapters are not refreshed.
            activity.stationList = new ArrayList<>();
            if (object.getInt("response_code") == 200) {
                for (int i = 0; i < stationArray.length(); i++) {
                    JSONObject stationObject = stationArray.getJSONObject(i);
                    activity.stationList.add(new StationItem(stationObject.getString("name"), stationObject.getString("code")));
                }
                // The adapters are refreshed only after every station has been added.
                activity.refreshStationAdapters();
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop; the entries added before it stay in stationList,
            // but no refresh happens.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
    }
}
