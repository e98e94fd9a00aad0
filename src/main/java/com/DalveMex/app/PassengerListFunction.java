/*
 * RxJava flatMap step that ignores the incoming PassengerRequest and turns the passengers now held
 * in pnrData into a stream that emits them one by one.
 */
package com.DalveMex.app;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.DalveMex.app.model.Passenger;
import com.DalveMex.app.model.PassengerRequest;

class PassengerListFunction implements Function<PassengerRequest, io.reactivex.ObservableSource<Passenger>> {
    final PnrStatusActivity activity;

    PassengerListFunction(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public io.reactivex.ObservableSource<Passenger> apply(PassengerRequest passengerRequest) throws Exception {
        // The list is read when apply runs, so pnrData must already hold its passengers by then.
        return Observable.fromIterable(activity.pnrData.getPassengers());
    }
}
