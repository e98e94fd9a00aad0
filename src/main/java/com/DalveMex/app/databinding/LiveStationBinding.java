/*
 * Shows one train in the live station list: its number and name, and its expected and actual times
 * passed through DateUtils.format. The constructor maps six slots, exposes statusText for the
 * holder, and calls invalidateAll. setStation, or setVariable with id 11, stores the station,
 * marks bit 0x1 and schedules a pass. executeBindings then takes and clears dirtyFlags under the
 * lock, reads the four strings, formats the two times and writes all four.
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
import com.DalveMex.app.model.LiveStation;

/**
 * Binds a LiveStation to one row of the live station list: the train's number and name and its
 * expected and actual times. The holder sets the status text itself. Bit 0x1 means the station was
 * set and 0x2 means a full invalidate.
 */
public class LiveStationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 5 is found by id; slots 0 to 4 are bound views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Public and never written by a pass, so any text or color the holder sets on it survives
     * rebinds.
     */
    public final TextView statusText;
    private final LinearLayout rootLayout;
    private final TextView trainNumber;
    private final TextView trainName;
    private final TextView expectedTime;
    private final TextView actualTime;
    private LiveStation station;
    /**
     * All bits are set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll leaves only 0x2.
     */
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.status_text, 5);
    }

    public LiveStationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trainNumber = (TextView) bindings[1];
        this.trainNumber.setTag(null);
        this.trainName = (TextView) bindings[2];
        this.trainName.setTag(null);
        this.expectedTime = (TextView) bindings[3];
        this.expectedTime.setTag(null);
        this.actualTime = (TextView) bindings[4];
        this.actualTime.setTag(null);
        // Unlike the bound views, its tag is not cleared; it is only found by id.
        this.statusText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks bit 0x1 only; the four texts change on the pass that requestRebind schedules.
     */
    public void setStation(LiveStation station) {
        this.station = station;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 11 is the variable id of station
        super.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id returns false, and a value that is not a LiveStation throws at the
            // cast.
            case 11:
                setStation((LiveStation) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A bit that setStation sets after this copy is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String stationNumber = null;
        String stationName = null;
        String stationExpectedTime = null;
        String stationActualTime = null;

        // 0x1 after setStation and 0x2 after invalidateAll both pass this mask; the first pass
        // after construction sees 0x2.
        if ((dirtyFlags & 0x3l) != 0) {
            if (station != null) {
                stationNumber = station.getNumber();
                stationName = station.getName();
                stationExpectedTime = station.getExpectedTime();
                stationActualTime = station.getActualTime();
            }
            // Formatting runs outside the null check, so with a null station DateUtils.format
            // receives null for both times.
            stationExpectedTime = DateUtils.format(stationExpectedTime);
            stationActualTime = DateUtils.format(stationActualTime);

            TextViewBindingAdapter.setText(this.trainNumber, stationNumber);
            TextViewBindingAdapter.setText(this.trainName, stationName);
            TextViewBindingAdapter.setText(this.expectedTime, stationExpectedTime);
            TextViewBindingAdapter.setText(this.actualTime, stationActualTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns inside the lock, so the read cannot interleave with a setter's update.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x2 alone triggers the full rewrite.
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
