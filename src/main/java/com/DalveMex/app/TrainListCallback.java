/*
 * Retrofit callback that parses the train list response into StationCode objects holding each
 * train's number and name, saves them through the Room train code DAO and then rebuilds the
 * dashboard's train adapters. The dashboard is updated only on a 200 response code; a JSON error
 * shows a snackbar instead.
 */
package com.DalveMex.app;

import android.content.Context;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.StationCode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TrainListCallback implements Callback<com.google.gson.JsonObject>
{
    public String text;
    final DashboardActivityNew_two dashboard;
    final Context context;
    
    TrainListCallback(final DashboardActivityNew_two dashboard, final Context context) {
        this.dashboard = dashboard;
        this.context = context;
        this.text = "";
    }
    
    @Override
    public void onResponse(final Call<com.google.gson.JsonObject> apiCall, final Response<com.google.gson.JsonObject> apiResponse) {
        // A null response or a null body both end the call silently, leaving the dashboard's
        // stationCodes as it was.
        if (apiResponse == null || apiResponse.body() == null) {
            return;
        }
        try {
            final JSONObject jsonObject = new JSONObject(apiResponse.body().toString());
            final JSONArray jsonArray = jsonObject.getJSONArray("trains");
            // The list is replaced only after the trains array is found, so a body without it
            // keeps the old list and goes to the catch block.
            this.dashboard.stationCodes = new ArrayList<StationCode>();
            if (jsonObject.getInt("response_code") == 200) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    this.dashboard.stationCodes.add(new StationCode(jsonObject2.getString("number"), jsonObject2.getString("name")));
                }
                // The database is reached through the separately passed context rather than
                // through the dashboard.
                AppDatabase.getInstance(this.context).getTrainCodeDao().insertTrains(this.dashboard.stationCodes);
                // Runs only after insertTrains returns, with stationCodes already holding the new
                // entries.
                this.dashboard.setupTrainAdapters();
            }
        }
        catch (JSONException ex) {
            DashboardActivityNew_two.showSnackbar(this.dashboard, "Some thing is worng! try later...");
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(final Call<com.google.gson.JsonObject> apiCall, final Throwable t) {
    }
}
