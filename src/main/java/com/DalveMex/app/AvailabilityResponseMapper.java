/*
 * Parses a seat-availability reply into the activity's shared result object. It first replaces the
 * activity's fare and entry lists. On ResponseCode 200 it fills from, to, journey info, date and
 * the entry list, while 405, 210, 211 and any other code show a message instead. Every branch, and
 * a JSON parse failure, dismisses the progress indicator. The same shared result is returned in
 * all cases, so when parsing does not succeed the caller gets the earlier or a partly filled
 * object.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import android.util.Log;

import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailabilityResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvailabilityResponseMapper implements Function<com.google.gson.JsonObject, AvailabilityResult> {
  final SeatAvailabilityActivity activity;
  final String journeyDate;

  AvailabilityResponseMapper(SeatAvailabilityActivity activity, String journeyDate) {
    this.activity = activity;
    this.journeyDate = journeyDate;
  }

  @Override
  public AvailabilityResult apply(com.google.gson.JsonObject resp) throws Exception {
    try {
      // Fresh lists are made before the code check, so even a failed reply leaves the activity's
      // own lists empty. The result object keeps whatever list it held before.
      activity.fareList = new ArrayList<>();
      activity.availabilityEntries = new ArrayList<>();

      JSONObject jObject = new JSONObject(resp.toString());
      if (jObject.getInt("ResponseCode") == 200) {
        Log.e("TAG", resp.toString());
        SeatAvailabilityActivity.dismissProgress();
        JSONArray jArray = jObject.getJSONArray("Availability");
        activity.seatAvailability.setFrom(jObject.getString("From"));
        activity.seatAvailability.setJourneyInfo(activity.journeyInfo);
        activity.seatAvailability.setTo(jObject.getString("To"));
        for (int i = 0; i < jArray.length(); i++) {
          JSONObject jObject2 = jArray.getJSONObject(i);
          activity.availabilityEntries.add(new AvailabilityEntry(jObject2.getString("Availability"), jObject2.getString("JourneyDate"), jObject2.getString("Confirm")));
          // Index i matches the entry just added, because the list was emptied above and one entry
          // is added per array element.
          Log.e("TAG Fare", activity.getFareUrl(activity.availabilityEntries.get(i).getJourneyDate()));
        }
        activity.seatAvailability.setJourneyDate(journeyDate);
        activity.seatAvailability.setAvailabilityList(activity.availabilityEntries);
      } else if (jObject.getInt("ResponseCode") == 405) {
        SeatAvailabilityActivity.dismissProgress();
        activity.showMessage("Something is wrong");
      } else if (jObject.getInt("ResponseCode") == 210) {
        SeatAvailabilityActivity.dismissProgress();
        activity.showMessage("Train doesn’t run on the date queried.");
      } else if (jObject.getInt("ResponseCode") == 211) {
        SeatAvailabilityActivity.dismissProgress();
        activity.showMessage("Train doesn’t have journey class queried.");
      } else {
        SeatAvailabilityActivity.dismissProgress();
        activity.showMessage("Try Again Later");
      }
    } catch (JSONException e) {
      SeatAvailabilityActivity.dismissProgress();
      e.printStackTrace();
    }
    return activity.seatAvailability;
  }
}
