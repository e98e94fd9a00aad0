/*
 * Handles the PNR status reply. It fills the activity's pnrData with the journey fields, the chart
 * flag and one Passenger per entry, then calls showPnrStatus. Progress is hidden as soon as any
 * reply or failure arrives. Empty bodies, failures and bad JSON show toasts, and bad JSON also
 * closes the screen.
 */
package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.Passenger;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PnrStatusCallback implements retrofit2.Callback<JsonObject> {
    final PnrStatusActivity activity;
    public String query;

    PnrStatusCallback(PnrStatusActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {

        PnrStatusActivity.hideProgress();
        // An HTTP error status leaves no body; it is told as a failed request is.
        if (response.body() == null) {
            Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject object = new JSONObject(response.body().toString());
            int responseCode = object.getInt("ResponseCode");
            // The response code is read once and compared as a number, unlike the text comparison
            // used for coach positions.
            if (responseCode == 200) {
                activity.pnrData.setFrom(object.getString("From"));
                activity.pnrData.setJourneyClass(object.getString("JourneyClass"));
                activity.pnrData.setJourneyDate(object.getString("JourneyDate"));
                activity.pnrData.setTo(object.getString("To"));
                activity.pnrData.setTrainName(object.getString("TrainName"));
                activity.pnrData.setTrainNumber(object.getString("TrainNumber"));

                // Any value other than YES, in any case, e.g. "NO", marks the chart as not
                // prepared; this flag later drives the coach index and the prediction handling.
                if (object.getString("ChatPrepared").equalsIgnoreCase("YES"))
                    activity.pnrData.setChartPrepared(true);
                else
                    activity.pnrData.setChartPrepared(false);

                JSONArray jsonArray = object.getJSONArray("Passangers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);
                    // Each passenger starts with its name, booking status and current status and a
                    // null prediction, which the prediction stream fills in later.
                    Passenger passenger = new Passenger(object1.getString("Passenger"), object1.getString("BookingStatus"),
                            object1.getString("CurrentStatus"), null);
                    // Passengers are appended to the activity's statusList rather than to a new
                    // list, so a second 200 reply on the same activity adds to the ones already
                    // there.
                    activity.statusList.add(passenger);
                }
                activity.pnrData.setPassengers(activity.statusList);
                activity.showPnrStatus();
            } else if (responseCode == 220) {

            } else if (responseCode == 221) {

            } else {
                // Codes 220 and 221 leave the screen unchanged with no message; any other code,
                // e.g. 500, gets this toast.
                PnrStatusActivity.hideProgress();
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
            // After the toast, a missing key or wrong type closes the activity, even if pnrData
            // was already partly filled.
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        PnrStatusActivity.hideProgress();
        Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
    }
}
