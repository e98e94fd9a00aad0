/*
 * Turns a train-route reply into the activity's route model and shows it. With response_code 200,
 * each route element becomes a station row holding arrival, departure, station name, code,
 * distance and day. The train number and name are then stored and showRoute is called. Other codes
 * and JSON failures show messages and a short toast, and an unhandled code closes the screen. A
 * stream error clears the activity's disposables and finishes the activity, while completion calls
 * showRoute again.
 */
package com.DalveMex.app;

import android.util.Log;
import android.widget.Toast;

import com.DalveMex.app.model.OnlineTrainDetailInfo;
import com.DalveMex.app.model.TrainRoute;
import com.google.gson.JsonObject;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RouteObserver extends DisposableObserver {
  final TrainRouteDetailsActivity activity;

  RouteObserver(TrainRouteDetailsActivity activity) {
    this.activity = activity;
  }

  public void handleRoute(JsonObject resp) {
    TrainRouteDetailsActivity.dismissProgress();
    try {
      JSONObject jObject = new JSONObject(resp.toString());
      Log.e("TAG", jObject.toString());
      // Both the station list and the route are replaced before the code check, so a failed reply
      // leaves an empty route rather than the previous one.
      activity.routeStations = new ArrayList<>();
      activity.trainRoute = new TrainRoute();
      if (jObject.getInt("response_code") == 200) {
        JSONArray jArray = jObject.getJSONArray("route");
        for (int i = 0; i < jArray.length(); i++) {
          JSONObject jObject2 = jArray.getJSONObject(i);
          activity.routeStations.add(new OnlineTrainDetailInfo(jObject2.getString("scharr"),
              jObject2.getString("schdep"),
              jObject2.getJSONObject("station").getString("name"),
              jObject2.getJSONObject("station").getString("code"),
              jObject2.getString("distance"), jObject2.getString("day")));
        }
        activity.trainRoute.setStations(activity.routeStations);
        activity.trainRoute.setTrainNumber(jObject.getJSONObject("train").getString("number"));
        activity.trainRoute.setTrainName(jObject.getJSONObject("train").getString("name"));
        TrainRouteDetailsActivity.dismissProgress();
        activity.showRoute();
      } else if (jObject.getInt("response_code") == 405) {
        TrainRouteDetailsActivity.dismissProgress();
        activity.showMessage("Something is wrong");
        Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      } else if (jObject.getInt("response_code") == 210) {
        TrainRouteDetailsActivity.dismissProgress();
        activity.showMessage("Train doesn’t run on the date queried.");
        Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      } else if (jObject.getInt("response_code") == 211) {
        TrainRouteDetailsActivity.dismissProgress();
        activity.showMessage("Train doesn’t have journey class queried.");
        Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      } else {
        // Any code not handled above closes the screen first, before the progress is dismissed and
        // the toast is shown.
        activity.finish();
        TrainRouteDetailsActivity.dismissProgress();
        Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      }

    } catch (JSONException e) {
      TrainRouteDetailsActivity.dismissProgress();
      Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }

  @Override
  public void onError(Throwable e) {
    TrainRouteDetailsActivity.dismissProgress();
    e.printStackTrace();
    Toast.makeText(activity, "Try Again Later", Toast.LENGTH_SHORT).show();
    // The activity's disposables are cleared before finish is called, so the screen closes with
    // that collection already emptied.
    activity.disposables.clear();
    activity.finish();
  }

  @Override
  public void onNext(Object resp) {
    handleRoute((JsonObject) resp);
  }

  @Override
  public void onComplete() {
    Log.e("TAG", "Complete");
    // Runs whenever the stream completes, whatever code the reply carried. After a 200 reply,
    // showRoute has therefore already run once inside handleRoute.
    activity.showRoute();
  }
}
