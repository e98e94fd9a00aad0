/*
 * Writes one cancelled train into its row. setTrain, or setVariable with id 3, stores the ApiCall,
 * sets bit 0x1 and schedules a pass; invalidateAll sets 0x2 instead. executeBindings then copies
 * and clears the bits and, if either is set, pushes the train's number, name and station codes
 * into the four TextViews.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.model.ApiCall;

/**
 * Binds one cancelled train to its row: number, name, and the codes of its first and last
 * station. Bit 0x1 means the train was set and 0x2 means a full invalidate.
 */
public class CancelTrainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 4 are bound views; no view is found by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView trainNumber;
    private final TextView trainName;
    private final TextView sourceStation;
    private final TextView destinationStation;
    /**
     * Read only in executeBindings; null is allowed and shows as four null texts.
     */
    private ApiCall train;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1l;

    public CancelTrainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every view here is located by its binding tag, and each tag is cleared once the view is
        // stored.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trainNumber = (TextView) bindings[1];
        this.trainNumber.setTag(null);
        this.trainName = (TextView) bindings[2];
        this.trainName.setTag(null);
        this.sourceStation = (TextView) bindings[3];
        this.sourceStation.setTag(null);
        this.destinationStation = (TextView) bindings[4];
        this.destinationStation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setTrain(ApiCall train) {
        // Storing before setting the bit means a pass that reads 0x1 reads this train too.
        this.train = train;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 3 is the variable id of train
        super.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Casts without a check, so a non-ApiCall value throws ClassCastException.
            case 3:
                setTrain((ApiCall) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String trainTrainNumber = null;
        java.lang.String trainTrainName = null;
        java.lang.String trainSourceStation = null;
        java.lang.String trainDestinationStation = null;

        // Mask 0x3 covers both bits. After setTrain the flags are 0x1, and 0x1 & 0x3 = 1, so the
        // texts update; after invalidateAll, 0x2 & 0x3 = 2 does the same; with 0 nothing is
        // written.
        if ((dirtyFlags & 0x3l) != 0) {
            // A null train leaves all four strings null, which blanks the row instead of keeping
            // the last train's text.
            if (train != null) {
                trainTrainNumber = train.getTrainNumber();
                trainTrainName = train.getTrainName();
                trainSourceStation = train.getSourceStation();
                trainDestinationStation = train.getDestinationStation();
            }
            TextViewBindingAdapter.setText(this.trainNumber, trainTrainNumber);
            TextViewBindingAdapter.setText(this.trainName, trainTrainName);
            TextViewBindingAdapter.setText(this.sourceStation, trainSourceStation);
            TextViewBindingAdapter.setText(this.destinationStation, trainDestinationStation);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any 0x1 with 0x2; either bit rebinds all four texts, so nothing is lost.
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
