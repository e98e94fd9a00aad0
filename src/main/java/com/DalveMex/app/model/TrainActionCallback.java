/*
 * Callback for a train row's seat check, carrying the row view, the train and its adapter
 * position.
 */
package com.DalveMex.app.model;

import android.view.View;

/**
 * Told when a listed train's seat status is asked for, with the row's spinner, the train and its
 * position.
 */
public interface TrainActionCallback {

    void onAvailabilityClick(View view, AvailableTrain train, int position);
}
