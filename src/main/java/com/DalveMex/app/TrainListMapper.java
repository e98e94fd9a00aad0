/*
 * Reads the raw special-train reply as JSON and compares ResponseCode as text with "200". On a
 * match, Gson converts the Trains array into SpecialTrainInfo objects, which are stored on the
 * activity and shown at once.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.SpecialTrainInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

class TrainListMapper implements Function<ResponseBody, List<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainListMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public List<SpecialTrainInfo> apply(ResponseBody response) throws JSONException {
    try {
      JSONObject jObject = new JSONObject(response.string());
      if (jObject.getString("ResponseCode").equalsIgnoreCase("200")) {
        Gson gson = new Gson();
        // The TypeToken subclass carries the generic List<SpecialTrainInfo> type that Gson needs
        // to build typed list elements.
        Type type = new TrainListTypeToken(this).getType();
        activity.trains = gson.fromJson(jObject.getJSONArray("Trains").toString(), type);
        activity.showTrains(activity.trains);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Parse and read failures are only logged, and the list the activity already held is returned
    // unchanged.
    return activity.trains;
  }
}
