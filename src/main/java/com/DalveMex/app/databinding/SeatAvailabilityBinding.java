/*
 * Gives the seat availability screen typed access to fourteen views found by id. These are the
 * train and station texts, the class spinner and class text, the fare view, three tab texts, a
 * RecyclerView and an AdView, plus the root CoordinatorLayout. The constructor maps fifteen slots
 * and calls invalidateAll. setVariable with id 8 hands the result to setSeatAvailability, but no
 * code here reads the stored result and no pass writes a view.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.model.AvailabilityResult;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the seat availability result screen. The activity sets the texts
 * itself; the result (variable 8) is only kept here, and a pass only clears the pending bits.
 */
public class SeatAvailabilityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 14 are found by id. The length 15 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final Spinner classSpinner;
    public final TextView classText;
    public final TextView fareView;
    public final TextView fromStationCodeText;
    public final TextView fromStationNameText;
    public final TextView leftTab;
    public final TextView middleTab;
    public final RecyclerView recyclerView;
    public final TextView rightTab;
    /**
     * Public, so the caller can reach the root CoordinatorLayout directly; it is also the only
     * view whose tag the constructor clears.
     */
    public final CoordinatorLayout rootLayout;
    public final TextView toStationCodeText;
    public final TextView toStationNameText;
    public final TextView trainNameText;
    public final TextView trainNumberText;
    private AvailabilityResult seatAvailability;
    private long dirtyFlags = -1l;

    static {
        // Each id is mapped to the slot its field reads in the constructor; adding a view means a
        // new slot and a larger length.
        viewsWithIds.put(R.id.train_number_text, 1);
        viewsWithIds.put(R.id.train_name_text, 2);
        viewsWithIds.put(R.id.from_station_code_text, 3);
        viewsWithIds.put(R.id.from_station_name_text, 4);
        viewsWithIds.put(R.id.to_station_code_text, 5);
        viewsWithIds.put(R.id.to_station_name_text, 6);
        viewsWithIds.put(R.id.class_text, 7);
        viewsWithIds.put(R.id.class_spinner, 8);
        viewsWithIds.put(R.id.fare_view, 9);
        viewsWithIds.put(R.id.left_tab, 10);
        viewsWithIds.put(R.id.middle_tab, 11);
        viewsWithIds.put(R.id.right_tab, 12);
        viewsWithIds.put(R.id.recycler_view, 13);
        viewsWithIds.put(R.id.adView, 14);
    }

    public SeatAvailabilityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 15 is one above adView's slot 14, the highest slot in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.adView = (AdView) bindings[14];
        this.classSpinner = (Spinner) bindings[8];
        this.classText = (TextView) bindings[7];
        this.fareView = (TextView) bindings[9];
        this.fromStationCodeText = (TextView) bindings[3];
        this.fromStationNameText = (TextView) bindings[4];
        this.leftTab = (TextView) bindings[10];
        this.middleTab = (TextView) bindings[11];
        this.recyclerView = (RecyclerView) bindings[13];
        this.rightTab = (TextView) bindings[12];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toStationCodeText = (TextView) bindings[5];
        this.toStationNameText = (TextView) bindings[6];
        this.trainNameText = (TextView) bindings[2];
        this.trainNumberText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets no dirty bit, notifies nothing and requests no pass, so the screen does not change from
     * this call.
     */
    public void setSeatAvailability(AvailabilityResult seatAvailability) {
        this.seatAvailability = seatAvailability;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 8 is the only id accepted; a value that is not an AvailabilityResult fails the cast,
        // and any other id returns false.
        switch (variableId) {
            case 8:
                setSeatAvailability((AvailabilityResult) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is unused; clearing the field is what ends the pending state.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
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
            // 0x1 is the only flag, since no variable sets a bit.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // this layout observes no fields
        return false;
    }
}
