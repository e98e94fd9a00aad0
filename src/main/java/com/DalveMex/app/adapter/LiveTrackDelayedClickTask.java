package com.DalveMex.app.adapter;

import android.view.View;

import com.DalveMex.app.model.LiveTrack;

/**
 * Keeps the item bound when posted, so the check uses that item even if the holder is rebound
 * before it runs.
 */
class LiveTrackDelayedClickTask implements Runnable {
    final LiveTrackHolder holder;
    final LiveTrack item;

    LiveTrackDelayedClickTask(LiveTrackHolder holder, LiveTrack item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        // A holder rebound to another item before this runs opens nothing.
        if (holder.binding.getTrack() != item) {
            return;
        }
        // Items that are not highlighted open nothing.
        if (item.isHighlighted()) {

            // Opens the tooltip of whichever pulsator is shown
            (holder.binding.firstPulsator.getVisibility()==View.VISIBLE? holder.binding.firstPulsator: holder.binding.secondPulsator).performClick();
        }
    }
}
