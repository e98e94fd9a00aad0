/*
 * Shows one rescheduled train as a list row from a Reschedule value. The constructor maps five
 * slots, all of them bound views, and calls invalidateAll. setTrain, or setVariable with id 7,
 * stores the value, marks bit 0x1 and schedules a pass. executeBindings then takes and clears
 * dirtyFlags under the lock and writes the four texts.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.model.Reschedule;

/**
 * Binds one rescheduled train to its row: number, name, and the names of its first and last
 * station. Bit 0x1 means the train was set and 0x2 means a full invalidate.
 */
public class RescheduleBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 are bound views; no view is found by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView trainNumber;
    private final TextView trainName;
    private final TextView fromStationName;
    private final TextView toStationName;
    private Reschedule train;
    /**
     * Begins at -1, with all bits pending, until invalidateAll in the constructor sets exactly
     * 0x2.
     */
    private long dirtyFlags = -1l;

    public RescheduleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the four TextViews at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trainNumber = (TextView) bindings[1];
        this.trainNumber.setTag(null);
        this.trainName = (TextView) bindings[2];
        this.trainName.setTag(null);
        this.fromStationName = (TextView) bindings[3];
        this.fromStationName.setTag(null);
        this.toStationName = (TextView) bindings[4];
        this.toStationName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The views keep the previous train's texts until the scheduled pass runs.
     */
    public void setTrain(Reschedule train) {
        this.train = train;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 7 is the variable id of train
        super.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 alone is accepted; other ids return false, and a value that is not a Reschedule
        // fails the cast.
        switch (variableId) {
            case 7:
                setTrain((Reschedule) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps a concurrent setTrain's bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String trainTrainNumber = null;
        java.lang.String trainTrainName = null;
        java.lang.String trainFromStationName = null;
        java.lang.String trainToStationName = null;

        // After setTrain the flags are 0x1, and 0x1 & 0x3 = 0x1, so the texts are rewritten; after
        // invalidateAll, 0x2 & 0x3 = 0x2 does the same.
        if ((dirtyFlags & 0x3l) != 0) {
            // A null train leaves the four locals null, and the writes below run anyway, replacing
            // the old texts.
            if (train != null) {
                trainTrainNumber = train.getTrainNumber();
                trainTrainName = train.getTrainName();
                trainFromStationName = train.getFromStationName();
                trainToStationName = train.getToStationName();
            }
            TextViewBindingAdapter.setText(this.trainNumber, trainTrainNumber);
            TextViewBindingAdapter.setText(this.trainName, trainTrainName);
            TextViewBindingAdapter.setText(this.fromStationName, trainFromStationName);
            TextViewBindingAdapter.setText(this.toStationName, trainToStationName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x2 alone already triggers every write.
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
