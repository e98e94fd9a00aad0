/*
 * Shows one stop of a train's route in a row of five text views, with values read from an
 * OfflineTrain. setStop or setVariable with id 12 stores the stop and requests a rebind.
 * executeBindings then reads the five getters in one block and writes the five texts in a second
 * block, both guarded by the same mask. All views are private, so callers change the row only by
 * setting a stop.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.model.OfflineTrain;

/**
 * Binds one stop of a train (an OfflineTrain) to a row of its details: station name and code,
 * arrival, departure and distance. Bit 0x1 means stop was set and 0x2 means a full invalidate.
 */
public class TrainDetailsRowBinding extends ViewDataBinding {

    /**
     * Null because this row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is found by id: slot 0 is the root and slots 1 to 5 are bound views. The length 6
     * passed to mapBindings must stay one above the highest slot.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView stationName;
    private final TextView stationCode;
    private final TextView arrivalTime;
    private final TextView departureTime;
    private final TextView distance;
    private OfflineTrain stop;
    /**
     * Replaced with 0x2 by invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1l;

    public TrainDetailsRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With viewsWithIds null, mapBindings places every view by the binding marker in the
        // layout alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's marker tag is cleared once the view has been taken into its slot.
        this.rootLayout.setTag(null);
        this.stationName = (TextView) bindings[1];
        this.stationName.setTag(null);
        this.stationCode = (TextView) bindings[2];
        this.stationCode.setTag(null);
        this.arrivalTime = (TextView) bindings[3];
        this.arrivalTime.setTag(null);
        this.departureTime = (TextView) bindings[4];
        this.departureTime.setTag(null);
        this.distance = (TextView) bindings[5];
        this.distance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only marks bit 0x1 and schedules a pass; the texts change on that pass.
     */
    public void setStop(OfflineTrain stop) {
        // Assigned before the flag is set, so the pass that sees bit 0x1 reads this stop.
        this.stop = stop;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the variable id of stop
        super.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 is the only accepted variable, and a value of another type fails the cast.
        switch (variableId) {
            case 12:
                setStop((OfflineTrain) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and zeroed under the lock, so a setStop arriving mid-pass keeps
            // its bit for the following pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stopStationName = null;
        java.lang.String stopStationCode = null;
        java.lang.String stopArrivalTime = null;
        java.lang.String stopDepartureTime = null;
        java.lang.String stopDistance = null;

        // Both bits pass this mask: setting a stop gives 0x1 & 0x3 = 1, and a full invalidate
        // gives 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3l) != 0) {

            // A null stop leaves all five strings null, and each view is then given null.
            if (stop != null) {
                // read stop.cStation
                stopStationName = stop.getCStation();
                // read stop.cStationCode
                stopStationCode = stop.getCStationCode();
                // read stop.arrivalTime
                stopArrivalTime = stop.getArrivalTime();
                // read stop.departureTime
                stopDepartureTime = stop.getDepartureTime();
                // read stop.distance
                stopDistance = stop.getDistance();
            }
        }
        // Uses the same mask as the read block, so the texts are written exactly when values were
        // read; with neither bit set, the views keep their current text.
        if ((dirtyFlags & 0x3l) != 0) {

            TextViewBindingAdapter.setText(this.stationName, stopStationName);
            TextViewBindingAdapter.setText(this.stationCode, stopStationCode);
            TextViewBindingAdapter.setText(this.arrivalTime, stopArrivalTime);
            TextViewBindingAdapter.setText(this.departureTime, stopDepartureTime);
            TextViewBindingAdapter.setText(this.distance, stopDistance);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction until the first pass, and after each setStop or
            // invalidateAll until its pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any 0x1 already set, which loses nothing because 0x2 alone makes the pass
            // rewrite every text.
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
