/*
 * Turns a prediction reply into the passenger it was requested for. When the reply's status is
 * "1", its prediction_percentage text is set on that passenger, and the passenger is returned
 * either way.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.Passenger;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

class PredictionPercentageMapper implements Function<JsonObject, Passenger> {
    final PnrStatusActivity activity;
    final Passenger passenger;

    PredictionPercentageMapper(PnrStatusActivity activity, Passenger passenger) {
        this.activity = activity;
        this.passenger = passenger;
    }

    @Override
    public Passenger apply(JsonObject yResponseBody) throws JSONException {
        JSONObject object = new JSONObject(yResponseBody.toString());
        // status is compared as text; a missing key throws JSONException, which the stream passes
        // on as an error.
        if (object.getString("status").equalsIgnoreCase("1")) {
            passenger.setPrediction(new JSONObject(yResponseBody.toString()).getString("prediction_percentage"));
        }
        return passenger;
    }
}
