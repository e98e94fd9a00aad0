/*
 * Data binding class for the home screen's layout. The constructor maps the inflated views into a
 * 16-slot array by id and copies each slot into a typed public field. It then tags the root and
 * schedules a first binding pass. The layout has no variables and observes no fields, so a pass
 * only reads and clears dirtyFlags under the object's lock. No views are changed.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.DalveMex.app.R;

/**
 * Holds view references for the home screen. No variables are bound, so a pass only clears
 * the pending bits.
 */
public class ActivityDashboardNewTwoBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 15 are found by id. The length 16 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button cancelledButton;
    public final Button coachButton;
    public final AutoCompleteTextView coachTrainNumberText;
    public final Button findTrainButton;
    public final Button liveStationButton;
    public final Button liveTrainButton;
    public final Button offlineButton;
    public final Button pnrButton;
    public final EditText pnrNumberText;
    public final Button rescheduledButton;
    public final Button seatAvailabilityButton;
    public final Button specialButton;
    public final Button spotTrainButton;
    public final AutoCompleteTextView stationQueryText;
    public final AutoCompleteTextView trainQueryText;
    public final CoordinatorLayout rootLayout;
    /**
     * All bits start set, marking the binding dirty until the first pass. invalidateAll then sets
     * a single bit.
     */
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.pnr_number_text, 1);
        viewsWithIds.put(R.id.pnr_button, 2);
        viewsWithIds.put(R.id.station_query_text, 3);
        viewsWithIds.put(R.id.live_station_button, 4);
        viewsWithIds.put(R.id.train_query_text, 5);
        viewsWithIds.put(R.id.spot_train_button, 6);
        viewsWithIds.put(R.id.live_train_button, 7);
        viewsWithIds.put(R.id.coach_train_number_text, 8);
        viewsWithIds.put(R.id.coach_button, 9);
        viewsWithIds.put(R.id.seat_availability_button, 10);
        viewsWithIds.put(R.id.find_train_button, 11);
        viewsWithIds.put(R.id.offline_button, 12);
        viewsWithIds.put(R.id.cancelled_button, 13);
        viewsWithIds.put(R.id.rescheduled_button, 14);
        viewsWithIds.put(R.id.special_button, 15);
    }

    public ActivityDashboardNewTwoBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the number of observable fields this binding tracks.
        super(bindingComponent, root, 0);
        // The root has no entry in viewsWithIds, so mapBindings puts it in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, includes, viewsWithIds);
        this.pnrNumberText = (EditText) bindings[1];
        this.pnrButton = (Button) bindings[2];
        this.stationQueryText = (AutoCompleteTextView) bindings[3];
        this.liveStationButton = (Button) bindings[4];
        this.trainQueryText = (AutoCompleteTextView) bindings[5];
        this.spotTrainButton = (Button) bindings[6];
        this.liveTrainButton = (Button) bindings[7];
        this.coachTrainNumberText = (AutoCompleteTextView) bindings[8];
        this.coachButton = (Button) bindings[9];
        this.seatAvailabilityButton = (Button) bindings[10];
        this.findTrainButton = (Button) bindings[11];
        this.offlineButton = (Button) bindings[12];
        this.cancelledButton = (Button) bindings[13];
        this.rescheduledButton = (Button) bindings[14];
        this.specialButton = (Button) bindings[15];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag, which the layout inflater had set, so the tag no longer holds the
        // layout marker.
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so looking up the binding from the view finds this
        // object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, since this layout declares none.
        switch (variableId) {
        }
        // Returning false tells the caller that the variable was not used.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared together under the lock, so a change made meanwhile is
        // not lost. Nothing reads them afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending.
            dirtyFlags = 0x1l;
        }
        // Schedules executeBindings to run on the next frame.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // this layout observes no fields
        return false;
    }
}
