/*
 * Retrofit callback that parses the station list response into StationItem objects, saves them to
 * the Room station table and then refreshes the dashboard's suggestions. The dashboard's
 * stationNames list is replaced at the start of every response, before any check, so a null body
 * leaves it empty and nothing is saved.
 */
package com.DalveMex.app;

import android.util.Log;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.StationItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StationListCallback implements Callback<com.google.gson.JsonObject>
{
    public String text;
    final DashboardActivityNew_two dashboard;
    
    StationListCallback(final DashboardActivityNew_two dashboard) {
        this.dashboard = dashboard;
        this.text = "";
    }
    
    @Override
    public void onResponse(final Call<com.google.gson.JsonObject> apiCall, final Response<com.google.gson.JsonObject> apiResponse) {
        this.dashboard.stationNames = new ArrayList<StationItem>();
        if (apiResponse.body() == null) {
            return;
        }
        try {
            Log.e("TAG", apiResponse.body().toString());
            final JSONObject jsonObject = new JSONObject(apiResponse.body().toString());
            // The stations array is read before response_code is checked, so a body without it
            // throws JSONException and shows the snackbar whatever the code.
            final JSONArray jsonArray = jsonObject.getJSONArray("stations");
            if (jsonObject.getInt("response_code") == 200) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    this.dashboard.stationNames.add(new StationItem(jsonObject2.getString("name"), jsonObject2.getString("code")));
                }
                // The whole list goes to insertAll in one call, and refreshStationSuggestions runs
                // only after that call returns.
                AppDatabase.getInstance(this.dashboard).getStationNameDao().insertAll(this.dashboard.stationNames);
                this.dashboard.refreshStationSuggestions();
            }
        }
        catch (JSONException ex) {
            DashboardActivityNew_two.showSnackbar(this.dashboard, "Something is worng! try later...");
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(final Call<com.google.gson.JsonObject> apiCall, final Throwable t) {
    }
}
