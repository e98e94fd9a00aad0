/*
 * Turns a screen's launch and open requests into a call on the screen's own ItemClickListener.
 * open goes through launch, so both end in the same callback.
 */
package com.DalveMex.app.helper;

import android.app.Activity;

/**
 * Runs a screen's next step through the screen's own ItemClickListener: launch and open hand the
 * code the screen gives them (a request code, or the train the step is for) to onAvailabilityClick
 * at once. Nothing has to be made ready first, so start and prepare have nothing to do.
 */
public class ActivityLauncher {
    private final ItemClickListener listener;

    /** The calling screen's class and activity are taken as its callers give them. */
    public ActivityLauncher(Class<?> screen, Activity activity, ItemClickListener listener) {
        this.listener = listener;
    }

    public void start() {
    }

    public void prepare() {
    }

    /**
     * The listener given at construction receives the code unchanged, so launch(X, 3) calls
     * onAvailabilityClick(3).
     */
    public void launch(Class<?> target, int code) {
        listener.onAvailabilityClick(code);
    }

    public void open(Class<?> target, int code) {
        launch(target, code);
    }
}
