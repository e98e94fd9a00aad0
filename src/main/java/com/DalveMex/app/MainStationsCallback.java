/*
 * Loads MainActivity's station list from a station reply. Each station becomes a StationItem in
 * stationList, and its name is appended to stationNames. The list is then stored through the Room
 * StationNameDao, and after that the suggestion adapter is refreshed. Network failures and empty
 * bodies leave everything as it was.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.StationItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainStationsCallback implements retrofit2.Callback<JsonObject> {
    final MainActivity activity;
    public String query;

    MainStationsCallback(MainActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
        // An HTTP error carries no body: nothing is loaded, as on a failure.
        if (response.body() == null) {
            return;
        }
        try {
            Log.e("TAG", response.body().toString());
            JSONObject object = new JSONObject(response.body().toString());
            JSONArray stationArray = object.getJSONArray("stations");
            // Only stationList is replaced here; stationNames is not cleared, so names are added
            // to whatever it already holds.
            activity.stationList = new ArrayList<>();
            if (object.getInt("response_code") == 200) {
                for (int i = 0; i < stationArray.length(); i++) {
                    JSONObject stationObject = stationArray.getJSONObject(i);
                    activity.stationList.add(new StationItem(stationObject.getString("name"), stationObject.getString("code")));
                    // A name is added for each station alongside its StationItem, so within one
                    // reply the two collections grow in step.
                    activity.stationNames.add(stationObject.getString("name"));
                }
                AppDatabase.getInstance(activity).getStationNameDao().insertAll(activity.stationList);
                // The suggestions are read again from the table, which now holds these stations.
                activity.refreshSuggestAdapter();
            }
        } catch (JSONException e) {
            // A missing key or wrong type stops the loop before the insert, so nothing is stored
            // and the suggestions are not refreshed.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {

    }
}
