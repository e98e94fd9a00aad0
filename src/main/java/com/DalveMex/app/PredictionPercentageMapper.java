package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.Passenger;
import com.google.a.y;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets prediction_percentage only when status is "1"; otherwise the passenger comes back
 * unchanged, and a missing key throws JSONException.
 */
class PredictionPercentageMapper implements e<y, Passenger> {
    final PnrStatusActivity activity;
    final Passenger passenger;

    PredictionPercentageMapper(PnrStatusActivity activity, Passenger passenger) {
        this.activity = activity;
        this.passenger = passenger;
    }

    @Override
    public Passenger a(y yResponseBody) throws JSONException {
        JSONObject object = new JSONObject(yResponseBody.toString());
        if (object.getString("status").equalsIgnoreCase("1")) {
            passenger.setPrediction(new JSONObject(yResponseBody.toString()).getString("prediction_percentage"));
        }
        return passenger;
    }
}
