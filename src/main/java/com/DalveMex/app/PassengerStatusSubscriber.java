/*
 * Applies each passenger that comes back with a prediction to the PNR list. It finds the equal
 * passenger in pnrData, adjusts the prediction once the chart is prepared, stores the passenger
 * back, and redraws that row through listAdapter.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.Passenger;

class PassengerStatusSubscriber extends io.reactivex.observers.DisposableObserver {
    final PnrStatusActivity activity;

    PassengerStatusSubscriber(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object o) {
        updatePassenger((Passenger) o);
    }

    public void updatePassenger(Passenger passenger) {
        // A passenger whose reply status wasn't "1" has no prediction set, so its row is left
        // unchanged.
        if (passenger.getPrediction() == null)
            return;
        // The lookup relies on Passenger's equals; a passenger that is not found gives -1 and is
        // skipped.
        int i = activity.pnrData.getPassengers().indexOf(passenger);

        if (i == -1)
            return;

        if (passenger.getPrediction().equalsIgnoreCase("Canceled")) {
            passenger.getPrediction();
        }

        if (activity.pnrData.isChartPrepared()) {
            try {
                // With the chart prepared, any numeric prediction other than 100 becomes "Not
                // Confirmed": "85" changes, while "100" stays. Text that isn't a number keeps its
                // value.
                int cnfStatus = Integer.parseInt(passenger.getPrediction());
                if (cnfStatus != 100)
                    passenger.setPrediction("Not Confirmed");
            } catch (Exception e) {
                if (passenger.getPrediction().equalsIgnoreCase("Canceled")) {
                    passenger.getPrediction();
                }
            }
        }

        activity.pnrData.getPassengers().set(i, passenger);
        activity.listAdapter.notifyItemChanged(i);
    }
}
