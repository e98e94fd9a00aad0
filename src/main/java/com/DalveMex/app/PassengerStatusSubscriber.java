package com.DalveMex.app;

import com.DalveMex.app.model.Passenger;

/**
 * Applies a passenger's prediction to pnrStatus and redraws that row; passengers without a
 * prediction or not in the list are skipped.
 */
class PassengerStatusSubscriber extends a.a.g.a_2 {
    final PnrStatusActivity activity;

    PassengerStatusSubscriber(PnrStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Throwable t) {

    }

    @Override
    public void b_() {

    }

    @Override
    public void a_(Object o) {
        updatePassenger((Passenger) o);
    }

    public void updatePassenger(Passenger passenger) {
        if (passenger.getPrediction() == null)
            return;
        int i = activity.pnrStatus.getPassengers().indexOf(passenger);

        if (i == -1)
            return;

        if (passenger.getPrediction().equalsIgnoreCase("Canceled")) {
            passenger.getPrediction();
        }

        // After chart preparation a numeric prediction other than 100, e.g. "85", becomes "Not
        // Confirmed"; non-numeric values are kept.
        if (activity.pnrStatus.isChartPrepared()) {
            try {
                int cnfStatus = Integer.parseInt(passenger.getPrediction());
                if (cnfStatus != 100)
                    passenger.setPrediction("Not Confirmed");
            } catch (Exception e) {
                if (passenger.getPrediction().equalsIgnoreCase("Canceled")) {
                    passenger.getPrediction();
                }
            }
        }

        activity.pnrStatus.getPassengers().set(i, passenger);
        activity.passengerAdapter.c(i);
    }
}
