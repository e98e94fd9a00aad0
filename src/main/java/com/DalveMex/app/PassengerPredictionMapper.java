package com.DalveMex.app;

import a.a.d.e;

import com.DalveMex.app.model.Passenger;

/**
 * Picks the primary or secondary prediction URL by usePrimaryApi and runs the prediction for that
 * passenger's status.
 */
class PassengerPredictionMapper implements e<Passenger, a.a.j<Passenger>> {
    final PnrStatusActivity activity;

    PassengerPredictionMapper(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public a.a.j<Passenger> a(Passenger passenger) throws Exception {
        String url = "";

        if (activity.usePrimaryApi) {
            url = activity.getPrimaryPredictionUrl(passenger.getStatus());
        } else {
            url = activity.getSecondaryPredictionUrl(passenger.getStatus());
        }
        return activity.predictPassenger(passenger, url);
    }
}
