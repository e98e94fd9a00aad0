/*
 * Renders one stop of the live train route from a LiveTrack. The constructor maps ten slots, all
 * of them bound views including the two PulsatorLayouts, and calls invalidateAll. setTrack, or
 * setVariable with id 6, stores the track, marks bit 0x1 and schedules a pass. executeBindings
 * then takes and clears dirtyFlags under the lock, reads seven strings and three flags, and
 * formats the four times with DateUtils.format. It also picks the name color from isCurrent and
 * shows each pulsator from isArrived or isDeparted. getTrack returns the stored track without
 * waiting for a pass.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.LiveTrack;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

/**
 * Binds a LiveTrack to one stop of the live train route: station name (green once the train has
 * reached it) and code, scheduled and actual times, the delay, and the two pulsators that mark
 * the train at the station (first) or just past it (second). Bit 0x1 means the track was set and
 * 0x2 means a full invalidate.
 */
public class LiveTrackBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Every slot is a bound view; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Public so the holder can reach the pulsators; their visibility is still rewritten on every
     * pass.
     */
    public final PulsatorLayout firstPulsator;
    public final PulsatorLayout secondPulsator;
    private final LinearLayout rootLayout;
    private final TextView stationName;
    private final TextView stationCode;
    private final TextView scheduledArrival;
    private final TextView arrivalTime;
    private final TextView scheduledDeparture;
    private final TextView departureTime;
    private final TextView delay;
    private LiveTrack track;
    private long dirtyFlags = -1l;

    public LiveTrackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // No view is found by id, so all ten slots come from the layout's bound views, with slot 9
        // the highest.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationName = (TextView) bindings[1];
        this.stationName.setTag(null);
        this.stationCode = (TextView) bindings[2];
        this.stationCode.setTag(null);
        this.scheduledArrival = (TextView) bindings[3];
        this.scheduledArrival.setTag(null);
        this.arrivalTime = (TextView) bindings[4];
        this.arrivalTime.setTag(null);
        this.scheduledDeparture = (TextView) bindings[5];
        this.scheduledDeparture.setTag(null);
        this.departureTime = (TextView) bindings[6];
        this.departureTime.setTag(null);
        this.delay = (TextView) bindings[7];
        this.delay.setTag(null);
        this.firstPulsator = (PulsatorLayout) bindings[8];
        this.firstPulsator.setTag(null);
        this.secondPulsator = (PulsatorLayout) bindings[9];
        this.secondPulsator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The new track is visible to getTrack at once, but the views change only on the scheduled
     * pass.
     */
    public void setTrack(LiveTrack track) {
        this.track = track;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 6 is the variable id of track
        super.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public LiveTrack getTrack() {
        return track;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, and a value that is not a LiveTrack fails the cast.
        switch (variableId) {
            case 6:
                setTrack((LiveTrack) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock keeps a bit set during the pass for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String trackStationName = null;
        String trackStationCode = null;
        String trackScheduledArrival = null;
        String trackArrivalTime = null;
        String trackScheduledDeparture = null;
        String trackDepartureTime = null;
        String trackDelay = null;
        // The three flags default to false, so with a null track the name is black and both
        // pulsators are GONE.
        boolean trackCurrent = false;
        boolean trackArrived = false;
        boolean trackDeparted = false;

        // A set track gives 0x1 and invalidateAll gives 0x2; either one rewrites every view below.
        if ((dirtyFlags & 0x3l) != 0) {
            if (track != null) {
                trackStationName = track.getStationName();
                trackStationCode = track.getStationCode();
                trackScheduledArrival = track.getScheduledArrival();
                trackArrivalTime = track.getArrivalTime();
                trackScheduledDeparture = track.getScheduledDeparture();
                trackDepartureTime = track.getDepartureTime();
                trackDelay = track.getDelay();
                trackCurrent = track.isCurrent();
                trackArrived = track.isArrived();
                trackDeparted = track.isDeparted();
            }

            TextViewBindingAdapter.setText(this.stationName, trackStationName);
            // isCurrent picks the color: true gives R.color.green and false gives R.color.black,
            // each read through getColorFromResource using the stationName view.
            this.stationName.setTextColor(trackCurrent ? getColorFromResource(stationName, R.color.green)
                    : getColorFromResource(stationName, R.color.black));
            TextViewBindingAdapter.setText(this.stationCode, trackStationCode);
            // The four times go through DateUtils.format at write time; the track keeps its raw
            // strings.
            TextViewBindingAdapter.setText(this.scheduledArrival, DateUtils.format(trackScheduledArrival));
            TextViewBindingAdapter.setText(this.arrivalTime, DateUtils.format(trackArrivalTime));
            TextViewBindingAdapter.setText(this.scheduledDeparture, DateUtils.format(trackScheduledDeparture));
            TextViewBindingAdapter.setText(this.departureTime, DateUtils.format(trackDepartureTime));
            // The delay string and the R.string.late text are joined with one space; a delay of
            // "5" shows as 5, a space, then that resource text.
            TextViewBindingAdapter.setText(this.delay,
                    trackDelay + " " + delay.getResources().getString(R.string.late));
            // GONE rather than INVISIBLE, so a hidden pulsator takes no room; the two are set
            // independently, so both can show at once.
            this.firstPulsator.setVisibility(trackArrived ? View.VISIBLE : View.GONE);
            this.secondPulsator.setVisibility(trackDeparted ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces any pending 0x1, which is enough because 0x2 alone passes the 0x3 mask.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // this layout observes no fields
        return false;
    }
}
