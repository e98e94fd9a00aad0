/*
 * Keeps one row of the offline trains list in step with the OfflineTrain it is given. The
 * constructor maps the inflated views into slots and calls invalidateAll. setOfflineTrain, or
 * setVariable with id 1, stores the train, sets a dirty bit and schedules a pass. executeBindings
 * then takes and clears dirtyFlags under the lock and writes the five texts, while
 * hasPendingBindings reports whether any bit is still waiting. dirtyFlags is the only state shared
 * between a setter and the binding pass, so every access to it holds this object's monitor.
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
 * Binds an OfflineTrain, the stop of a train at the searched first station, to one row of the
 * offline trains list: number, name, origin, terminus and the departure there. Bit 0x1 means
 * offlineTrain was set and 0x2 means a full invalidate.
 */
public class FindtrainRowOfflineBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null here and looks only at this layout's own
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is found by id: slot 0 is the root and slots 1 to 5 are bound views. The length 6
     * passed to mapBindings must stay one above the highest slot.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView trainNo;
    private final TextView trainName;
    private final TextView source;
    private final TextView destination;
    private final TextView departureTime;
    private OfflineTrain offlineTrain;
    /**
     * Replaced with 0x2 by invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1l;

    public FindtrainRowOfflineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills an array of 6 slots; each cast below
        // assumes the view in that slot has that type, so reordering the layout's bound views must
        // be mirrored here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trainNo = (TextView) bindings[1];
        this.trainNo.setTag(null);
        this.trainName = (TextView) bindings[2];
        this.trainName.setTag(null);
        this.source = (TextView) bindings[3];
        this.source.setTag(null);
        this.destination = (TextView) bindings[4];
        this.destination.setTag(null);
        this.departureTime = (TextView) bindings[5];
        this.departureTime.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then schedules a first
        // pass, which writes the texts even if no train is ever set.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only marks bit 0x1 and schedules a pass; the texts change on that pass.
     */
    public void setOfflineTrain(OfflineTrain offlineTrain) {
        // The field is written outside the lock and only the bit is guarded; because the bit is
        // set after the field, a pass that clears the flags before this write is always followed
        // by another pass that reads the new train.
        this.offlineTrain = offlineTrain;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the variable id of offlineTrain
        super.notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // before the next frame fold into one pass over the OR-ed bits.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the only accepted variable, and a value of another type fails the cast.
        switch (variableId) {
            case 1:
                setOfflineTrain((OfflineTrain) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a bit that a setter sets after the copy
        // survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String offlineTrainTrainNo = null;
        java.lang.String offlineTrainTrainName = null;
        java.lang.String offlineTrainSource = null;
        java.lang.String offlineTrainDestination = null;
        java.lang.String offlineTrainDepartureTime = null;

        // The 0x3 mask covers both causes: bit 0x1 after setOfflineTrain and bit 0x2 after
        // invalidateAll. Right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the
        // texts are written.
        if ((dirtyFlags & 0x3l) != 0) {

            // With a null train the five locals stay null and the second block still writes them,
            // so the previous train's texts are replaced.
            if (offlineTrain != null) {
                // read offlineTrain.trainNo
                offlineTrainTrainNo = offlineTrain.getTrainNo();
                // read offlineTrain.trainName
                offlineTrainTrainName = offlineTrain.getTrainName();
                // read offlineTrain.source
                offlineTrainSource = offlineTrain.getSource();
                // read offlineTrain.destination
                offlineTrainDestination = offlineTrain.getDestination();
                // read offlineTrain.departureTime
                offlineTrainDepartureTime = offlineTrain.getDepartureTime();
            }
        }
        // Same mask as the read block, so the values read there are always written in the same
        // pass.
        if ((dirtyFlags & 0x3l) != 0) {

            TextViewBindingAdapter.setText(this.trainNo, offlineTrainTrainNo);
            TextViewBindingAdapter.setText(this.trainName, offlineTrainTrainName);
            TextViewBindingAdapter.setText(this.source, offlineTrainSource);
            TextViewBindingAdapter.setText(this.destination, offlineTrainDestination);
            TextViewBindingAdapter.setText(this.departureTime, offlineTrainDepartureTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone already passes the 0x3 mask, so a pending 0x1
            // needs no keeping.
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
