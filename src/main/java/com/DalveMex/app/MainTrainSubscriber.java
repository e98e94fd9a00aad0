/*
 * Consumes the train lookup reply for MainActivity. A 200 reply is parsed into the activity's
 * availabilityList of class codes and its trainList of running days, which are handed to
 * extraData. While a search is under way, the reply is also saved as a history item before
 * loadInBackground runs. Other codes and parse errors hide the progress view and show a snackbar,
 * a toast or both. Completion opens seat availability only after a full 200 reply, and an error
 * clears the activity's disposables.
 */
package com.DalveMex.app;

import android.util.Log;
import android.widget.Toast;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.ClassAvailability;
import com.DalveMex.app.model.DayRun;
import com.DalveMex.app.model.HistoryItem;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MainTrainSubscriber extends io.reactivex.observers.DisposableObserver {
    final MainActivity activity;
    /** Set once a 200 reply has been read whole; only then does completion open seat availability. */
    private boolean answered;

    MainTrainSubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // Progress is hidden first, so the screen isn't left waiting after the stream fails.
        MainActivity.hideProgress();
        e.printStackTrace();
        Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
        // Clearing disposes of every subscription the activity has collected in disposables.
        activity.disposables.clear();
    }

    @Override
    public void onComplete() {
        Log.e("TAG", "Complete");
        // Nothing opens while MainActivity.isBackFromDetail is set; with a navigator the seat
        // screen opens through it, otherwise directly with the class found in availabilityList.
        // Nor does anything open after an error reply, whose message is shown instead.
        if (!answered) {
            return;
        }
        // isBackFromDetail is static, so one value is shared by every MainActivity instance.
        if (!MainActivity.isBackFromDetail) {
            if (activity.navigator != null) {
                activity.navigator.open(SeatAvailabilityActivity.class, 1);
            } else
                activity.openSeatAvailability(activity.findAvailableClass(activity.availabilityList));
        }
    }

    @Override
    public void onNext(Object o) {
        handleResponse((JsonObject) o);
    }

    public void handleResponse(JsonObject responseObject) {
        try {
            // The Gson tree is turned into text and reparsed with org.json, so any missing key or
            // wrong type throws JSONException and lands in the catch below.
            JSONObject object = new JSONObject(responseObject.toString());

            // The code is read again for each branch below; for example, 210 and 211 each get
            // their own snackbar text.
            if (object.getInt("response_code") == 200) {
                JSONObject trainObject = object.getJSONObject("train");
                Log.e("TAG", "OnNext");
                JSONArray availabilityArray = trainObject.getJSONArray("classes");
                JSONArray trainArray = trainObject.getJSONArray("days");
                // previousDate receives the train's name; it becomes the suffix of the history
                // label, e.g. trainNumber "12345" gives "12345 - <name>".
                activity.previousDate = trainObject.getString("name");
                // Both lists are emptied first, so no entries from earlier replies stay in
                // availabilityList and trainList.
                activity.availabilityList.clear();
                activity.trainList.clear();
                // Each class entry becomes a ClassAvailability made of its code and its available
                // text.
                for (int i = 0; i < availabilityArray.length(); i++) {
                    JSONObject availabilityObject = availabilityArray.getJSONObject(i);
                    activity.availabilityList.add(new ClassAvailability(availabilityObject.getString("code"), availabilityObject.getString("available")));
                }

                // Each day entry becomes a DayRun made of its code and its runs text.
                for (int i = 0; i < trainArray.length(); i++) {
                    JSONObject availabilityObject = trainArray.getJSONObject(i);
                    activity.trainList.add(new DayRun(availabilityObject.getString("code"), availabilityObject.getString("runs")));
                }
                // Progress is hidden only after both loops finish without an exception.
                MainActivity.hideProgress();
                // extraData receives the lists only after both are fully filled.
                activity.extraData.setClassAvailabilities(activity.availabilityList);
                activity.extraData.setDayRuns(activity.trainList);
                answered = true;
                // History is written only while isSearching is set; the item has type "s", which
                // is the type RecentSearchTrimTask reads back when it trims saved searches.
                if (activity.isSearching) {

                    AppDatabase.getInstance(activity).getHistoryDataDao().insert(new HistoryItem(activity.fromStationCode, activity.previousName, activity.previousCode, activity.toStationCode, activity.journeyDate,
                            activity.trainNumber + " - " + activity.previousDate, activity.quotaName, "", "s"));
                    activity.loadInBackground();
                }

            } else if (object.getInt("response_code") == 405) {
                // Code 405 and each code below also show the same "Try Again Later" toast and
                // leave answered false.
                MainActivity.hideProgress();
                activity.showSnackbar("Something is wrong");
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            } else if (object.getInt("response_code") == 210) {
                MainActivity.hideProgress();
                activity.showSnackbar("Train doesn’t run on the date queried.");
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            } else if (object.getInt("response_code") == 211) {
                MainActivity.hideProgress();
                activity.showSnackbar("Train doesn’t have journey class queried.");
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            } else {
                // Any other code, e.g. 500, gets the generic message in both the snackbar and the
                // toast.
                MainActivity.hideProgress();
                activity.showSnackbar("Try Again Later");
                Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A bad 200 reply can end here after the lists were already cleared or partly filled.
            MainActivity.hideProgress();
            Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
