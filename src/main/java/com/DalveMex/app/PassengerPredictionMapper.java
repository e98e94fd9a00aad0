/*
 * For each passenger, builds a prediction URL from the passenger's status and passes the passenger
 * and the URL to PnrStatusActivity.predictPassenger; the stream that call returns becomes this
 * step's output.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;

import com.DalveMex.app.model.Passenger;

class PassengerPredictionMapper implements Function<Passenger, io.reactivex.ObservableSource<Passenger>> {
    final PnrStatusActivity activity;

    PassengerPredictionMapper(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.ObservableSource<Passenger> apply(Passenger passenger) throws Exception {
        String url = "";

        // When fromCache is set, the primary URL builder is used; otherwise the secondary one is
        // used.
        if (activity.fromCache) {
            url = activity.getPrimaryPredictionUrl(passenger.getStatus());
        } else {
            url = activity.getSecondaryPredictionUrl(passenger.getStatus());
        }
        return activity.predictPassenger(passenger, url);
    }
}
