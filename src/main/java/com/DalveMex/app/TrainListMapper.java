package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.SpecialTrainInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the "Trains" array into activity.trains and shows it, but only when ResponseCode equals
 * "200", compared as a string ignoring case.
 */
class TrainListMapper implements e<b.be, List<SpecialTrainInfo>> {
  final SpecialTrainActivity activity;

  TrainListMapper(SpecialTrainActivity activity) {
    this.activity = activity;
  }

  @Override
  public List<SpecialTrainInfo> a(b.be response) throws JSONException {
    try {
      JSONObject jObject = new JSONObject(response.e());
      if (jObject.getString("ResponseCode").equalsIgnoreCase("200")) {
        com.google.a.j gson = new com.google.a.j();
        Type type = new TrainListTypeToken(this).b();
        activity.trains = gson.a(jObject.getJSONArray("Trains").toString(), type);
        activity.showTrains(activity.trains);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // On other codes or parse errors, activity.trains is returned unchanged.
    return activity.trains;
  }
}
