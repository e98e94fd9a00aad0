package com.DalveMex.app;

import a.a.d.e;
import a.a.f_2;

import com.DalveMex.app.model.Passenger;
import com.DalveMex.app.model.PassengerRequest;

/**
 * Ignores the request and emits pnrStatus's passengers, so that list must be filled before this
 * runs.
 */
class PassengerListFunction implements e<PassengerRequest, a.a.j<Passenger>> {
    final PnrStatusActivity activity;

    PassengerListFunction(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public a.a.j<Passenger> a(PassengerRequest passengerRequest) throws Exception {
        return f_2.a(activity.pnrStatus.getPassengers());
    }
}
