/*
 * Parses the PNR-status response by hand with org.json. On response_code 200 it copies the
 * stations, journey class, date of journey, train, chart flag and each passenger into the
 * activity's pnrStatusData and pnrPassengers. Each switch case, each caught exception and
 * onFailure ends by launching PnrStatusActivity through activityLauncher with 4. Only the 200 case
 * fills the data first.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.Passenger;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PnrStatusCallback2 implements Callback<ResponseBody> {
    final DashboardActivityNew_two activity;
    public String message = "";

    PnrStatusCallback2(DashboardActivityNew_two dashboardActivityNew_two) {
        activity = dashboardActivityNew_two;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        DashboardActivityNew_two.dismissProgress();
        try {
            // A null body makes string() throw a NullPointerException, caught below; string() can
            // read the body only once.
            JSONObject json = new JSONObject(response.body().string());
            switch (json.getInt("response_code")) {
                case 200:
                    DashboardActivityNew_two.dismissProgress();
                    JSONObject toStation = json.getJSONObject("to_station");
                    JSONObject fromStation = json.getJSONObject("from_station");
                    JSONObject train = json.getJSONObject("train");
                    JSONObject journeyClass = json.getJSONObject("journey_class");
                    // Any missing key or wrong type throws a JSONException, which skips the rest
                    // and launches with pnrStatusData only partly filled.
                    boolean chartPrepared = json.getBoolean("chart_prepared");
                    activity.pnrStatusData.setFromStationCode(fromStation.getString("code"));
                    activity.pnrStatusData.setJourneyClass(journeyClass.getString("code"));
                    activity.pnrStatusData.setFromStationName(fromStation.getString("name"));
                    activity.pnrStatusData.setDateOfJourney(json.getString("doj"));
                    activity.pnrStatusData.setToStationCode(toStation.getString("code"));
                    activity.pnrStatusData.setToStationName(toStation.getString("name"));
                    activity.pnrStatusData.setTrainName(train.getString("name"));
                    activity.pnrStatusData.setTrainNumber(train.getString("number"));
                    activity.pnrStatusData.setChartPrepared(chartPrepared);
                    // Passengers are added to the existing activity.pnrPassengers list; it is not
                    // cleared here.
                    JSONArray passengers = json.getJSONArray("passengers");
                    for (int i = 0; i < passengers.length(); i++) {
                        JSONObject passengerJson = passengers.getJSONObject(i);
                        // Each passenger takes no, booking_status and current_status as strings;
                        // the fourth argument is null.
                        Passenger passenger = new Passenger(passengerJson.getString("no"), passengerJson.getString("booking_status"), passengerJson.getString("current_status"), null);
                        activity.pnrPassengers.add(passenger);
                    }
                    activity.pnrStatusData.setPassengers(activity.pnrPassengers);
                    // The launch comes after every setter, so the next screen finds pnrStatusData
                    // filled.
                    activity.activityLauncher.launch(PnrStatusActivity.class, 4);
                    return;
                // Codes 220 and 221 and any other code launch without touching pnrStatusData.
                case 220:
                    activity.activityLauncher.launch(PnrStatusActivity.class, 4);
                    return;
                case 221:
                    activity.activityLauncher.launch(PnrStatusActivity.class, 4);
                    return;
                default:
                    activity.activityLauncher.launch(PnrStatusActivity.class, 4);
                    return;
            }
        } catch (JSONException e) {
            // Parse, read and null errors still open the status screen, with whatever fields were
            // set before the throw.
            activity.activityLauncher.launch(PnrStatusActivity.class, 4);
            e.printStackTrace();
        } catch (IOException e2) {
            activity.activityLauncher.launch(PnrStatusActivity.class, 4);
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            activity.activityLauncher.launch(PnrStatusActivity.class, 4);
            e3.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        // Here the screen is launched before progress is dismissed and the snackbar is shown.
        activity.activityLauncher.launch(PnrStatusActivity.class, 4);
        DashboardActivityNew_two.dismissProgress();
        DashboardActivityNew_two.showSnackbar(activity, "Something is Wrong");
    }
}
