package com.DalveMex.app;

import android.widget.Toast;

import com.DalveMex.app.model.Passenger;
import com.google.a.y;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills pnrStatus and passengerList from a PNR reply and shows it; other codes and parse failures
 * end in a toast or in closing the activity.
 */
class PnrStatusCallback implements d.j<y> {
    final PnrStatusActivity activity;
    public String query;

    PnrStatusCallback(PnrStatusActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void a(d.g<y> call, d.aw<y> response) {

        // Progress is hidden first, so every path, parse failures included, clears it.
        PnrStatusActivity.hideProgress();
        try {
            JSONObject object = new JSONObject(response.d().toString());
            int responseCode = object.getInt("ResponseCode");
            // Codes 220 and 221 do nothing beyond that early hideProgress; any other non-200 code
            // shows a toast.
            if (responseCode == 200) {
                activity.pnrStatus.setFrom(object.getString("From"));
                activity.pnrStatus.setJourneyClass(object.getString("JourneyClass"));
                activity.pnrStatus.setJourneyDate(object.getString("JourneyDate"));
                activity.pnrStatus.setTo(object.getString("To"));
                activity.pnrStatus.setTrainName(object.getString("TrainName"));
                activity.pnrStatus.setTrainNumber(object.getString("TrainNumber"));

                // Any value other than YES, case ignored, counts as chart not prepared.
                if (object.getString("ChatPrepared").equalsIgnoreCase("YES"))
                    activity.pnrStatus.setChartPrepared(true);
                else
                    activity.pnrStatus.setChartPrepared(false);

                // Passengers are appended to passengerList, which is not cleared here.
                JSONArray jsonArray = object.getJSONArray("Passangers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);
                    Passenger passenger = new Passenger(object1.getString("Passenger"), object1.getString("BookingStatus"),
                            object1.getString("CurrentStatus"), null);
                    activity.passengerList.add(passenger);
                }
                activity.pnrStatus.setPassengers(activity.passengerList);
                activity.showPnrStatus();
            } else if (responseCode == 220) {

            } else if (responseCode == 221) {

            } else {
                PnrStatusActivity.hideProgress();
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing field closes the activity, even after part of pnrStatus was already set.
            Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void a(d.g<y> call, Throwable t) {
        PnrStatusActivity.hideProgress();
        Toast.makeText(activity, "Something is Wrong", Toast.LENGTH_SHORT).show();
    }
}
