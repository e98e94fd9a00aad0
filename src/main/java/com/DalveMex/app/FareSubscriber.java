/*
 * Shows a seat fare from an RxJava stream in SeatAvailabilityActivity's fareView, prefixed with
 * "Rs. ". It shows "NA" when the stream errors or sends the text "null".
 */
package com.DalveMex.app;

class FareSubscriber implements io.reactivex.Observer {
    final SeatAvailabilityActivity activity;

    FareSubscriber(SeatAvailabilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Kept, so that the fare request ends with the screen.
        activity.priceSubscriptions.add(disposable);

    }

    @Override
    public void onNext(Object o) {
        showFare((String) o);
    }

    public void showFare(String fare) {
        // The fare arrives as text, and the literal "null", in any case, counts as no fare.
        if (!fare.equalsIgnoreCase("null"))
            activity.binding.fareView.setText("Rs. " + fare);
        else
            activity.binding.fareView.setText("NA");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.binding.fareView.setText("NA");
    }

    @Override
    public void onComplete() {

    }
}
