/*
 * Takes updated AvailableTrain items from an RxJava stream and writes each back into the
 * activity's trainList at the position of an equal entry, then redraws only that row through
 * trainAdapter.
 */
package com.DalveMex.app;

import com.DalveMex.app.model.AvailableTrain;

class AvailableTrainUpdateSubscriber extends io.reactivex.observers.DisposableObserver {
    final AvailableTrainsFromIndiarailwayApiActivity activity;

    AvailableTrainUpdateSubscriber(AvailableTrainsFromIndiarailwayApiActivity activity) {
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
        updateTrain((AvailableTrain) o);
    }

    public void updateTrain(AvailableTrain train) {
        try {
            // The position comes from indexOf, so it rests on AvailableTrain's equals; an item
            // that matches no entry gives -1 and is dropped.
            int i = activity.trainList.indexOf(train);

            if (i == -1)
                return;
            activity.trainList.set(i, train);
            activity.trainAdapter.notifyItemChanged(i);
        } catch (Exception exception) {

        }
    }
}
