/*
 * Fills one row of the special trains list from a SpecialTrainInfo. A caller hands a train to
 * setTrain, directly or through setVariable with id 9; setTrain stores it, sets a dirty bit and
 * requests a rebind. executeBindings later copies six strings from the train into the six private
 * text views. Only routeDetailsView is public, so it is the one view callers reach directly.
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
import com.DalveMex.app.model.SpecialTrainInfo;

/**
 * Binds one special train to its row: number, name, and the code and name of its first and last
 * station. The route view is found by id. Bit 0x1 means the train was set and 0x2 means a full
 * invalidate.
 */
public class SpecialTrainRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 6 are bound views and slot 7 is found by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView routeDetailsView;
    private final LinearLayout rootLayout;
    private final TextView trainNo;
    private final TextView trainName;
    private final TextView fromStationCode;
    private final TextView fromStationName;
    private final TextView toStationCode;
    private final TextView toStationName;
    private SpecialTrainInfo train;
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.route_details_view, 7);
    }

    public SpecialTrainRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, 1 to 6 come from the layout's binding markers and 7 is found
        // through viewsWithIds; a new view needs a new slot and a higher count.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tags of the bound views, while routeDetailsView, found by id, is left
        // untouched.
        this.rootLayout.setTag(null);
        this.trainNo = (TextView) bindings[1];
        this.trainNo.setTag(null);
        this.trainName = (TextView) bindings[2];
        this.trainName.setTag(null);
        this.fromStationCode = (TextView) bindings[3];
        this.fromStationCode.setTag(null);
        this.fromStationName = (TextView) bindings[4];
        this.fromStationName.setTag(null);
        this.toStationCode = (TextView) bindings[5];
        this.toStationCode.setTag(null);
        this.toStationName = (TextView) bindings[6];
        this.toStationName.setTag(null);
        this.routeDetailsView = (TextView) bindings[7];
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass writes all six texts even before any
        // train is set, giving each view null.
        invalidateAll();
    }

    public void setTrain(SpecialTrainInfo train) {
        // The train is stored before the bit is set, so any pass that sees the bit also sees this
        // train.
        this.train = train;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 9 is the variable id of train
        super.notifyPropertyChanged(9);
        // The pass is only scheduled here; the texts still show the previous train until
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                // A value not of type SpecialTrainInfo throws ClassCastException here; null is
                // accepted and leaves every text null on the next pass.
                setTrain((SpecialTrainInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a setTrain that lands during the
            // pass sets its bit again for the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String trainTrainNo = null;
        java.lang.String trainTrainName = null;
        java.lang.String trainFromStationCode = null;
        java.lang.String trainFromStationName = null;
        java.lang.String trainToStationCode = null;
        java.lang.String trainToStationName = null;

        // The mask 0x3 covers both bits: after setTrain the flags are 0x1, and 0x1 & 0x3 is 1;
        // after invalidateAll they are 0x2, and 0x2 & 0x3 is 2. Either one rewrites every text.
        if ((dirtyFlags & 0x3l) != 0) {
            // With no train, all six strings stay null and every text view is set to null.
            if (train != null) {
                trainTrainNo = train.getTrainNo();
                trainTrainName = train.getTrainName();
                trainFromStationCode = train.getFromStationCode();
                trainFromStationName = train.getFromStationName();
                trainToStationCode = train.getToStationCode();
                trainToStationName = train.getToStationName();
            }
            TextViewBindingAdapter.setText(this.trainNo, trainTrainNo);
            TextViewBindingAdapter.setText(this.trainName, trainTrainName);
            TextViewBindingAdapter.setText(this.fromStationCode, trainFromStationCode);
            TextViewBindingAdapter.setText(this.fromStationName, trainFromStationName);
            TextViewBindingAdapter.setText(this.toStationCode, trainToStationCode);
            TextViewBindingAdapter.setText(this.toStationName, trainToStationName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each setTrain or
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
            // Assigns rather than ORs, since 0x2 alone already makes the pass rewrite everything
            // that 0x1 would.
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
