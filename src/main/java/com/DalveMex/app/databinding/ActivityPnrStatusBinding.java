/*
 * Gives the PNR status screen typed access to its train, station, time, class and chart texts, the
 * two SpinKitView indicators beside the times, the coach and passenger lists and the ad banner.
 * The constructor resolves eighteen slots from the inflated tree, casts each into a field, tags
 * the root with this binding and marks it dirty through invalidateAll. No variables or observed
 * fields exist, so executeBindings only reads and clears the dirty bits that hasPendingBindings
 * checks; nothing here writes a view.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the PNR status screen. No variables are bound; the activity and its
 * callbacks set every text themselves.
 */
public class ActivityPnrStatusBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 17 are found by id. The length 18 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final SpinKitView arrivalProgress;
    public final TextView arrivalTime;
    public final TextView chartStatus;
    public final RecyclerView coachRecyclerView;
    public final SpinKitView departureProgress;
    public final TextView departureTime;
    public final TextView destinationCode;
    public final TextView destinationName;
    public final TextView journeyDate;
    public final LinearLayout passengerLayout;
    public final RecyclerView passengerList;
    /**
     * Used only in the constructor, to clear its tag.
     */
    private final LinearLayout rootLayout;
    public final TextView sourceCode;
    public final TextView sourceName;
    public final TextView trainName;
    public final TextView trainNumber;
    public final TextView travelClass;
    /**
     * All bits are set at field initialization; invalidateAll at the end of the constructor
     * narrows this to 0x1.
     */
    private long dirtyFlags = -1l;

    static {
        // Values are array slots, read back by the casts in the constructor. Source views take 3
        // to 6 and destination views 7 to 10, so adding a view means a new slot, a matching cast
        // and raising the length 18.
        viewsWithIds.put(R.id.train_number, 1);
        viewsWithIds.put(R.id.train_name, 2);
        viewsWithIds.put(R.id.source_code, 3);
        viewsWithIds.put(R.id.source_name, 4);
        viewsWithIds.put(R.id.departure_progress, 5);
        viewsWithIds.put(R.id.departure_time, 6);
        viewsWithIds.put(R.id.destination_code, 7);
        viewsWithIds.put(R.id.destination_name, 8);
        viewsWithIds.put(R.id.arrival_progress, 9);
        viewsWithIds.put(R.id.arrival_time, 10);
        viewsWithIds.put(R.id.journey_date, 11);
        viewsWithIds.put(R.id.travel_class, 12);
        viewsWithIds.put(R.id.chart_status, 13);
        viewsWithIds.put(R.id.coach_recycler_view, 14);
        viewsWithIds.put(R.id.passenger_layout, 15);
        viewsWithIds.put(R.id.passenger_list, 16);
        viewsWithIds.put(R.id.adView, 17);
    }

    public ActivityPnrStatusBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below throws ClassCastException if the layout's view at that id has another
        // type, so the layout and these types must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.adView = (AdView) bindings[17];
        this.arrivalProgress = (SpinKitView) bindings[9];
        this.arrivalTime = (TextView) bindings[10];
        this.chartStatus = (TextView) bindings[13];
        this.coachRecyclerView = (RecyclerView) bindings[14];
        this.departureProgress = (SpinKitView) bindings[5];
        this.departureTime = (TextView) bindings[6];
        this.destinationCode = (TextView) bindings[7];
        this.destinationName = (TextView) bindings[8];
        this.journeyDate = (TextView) bindings[11];
        this.passengerLayout = (LinearLayout) bindings[15];
        this.passengerList = (RecyclerView) bindings[16];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this object to it.
        this.rootLayout.setTag(null);
        this.sourceCode = (TextView) bindings[3];
        this.sourceName = (TextView) bindings[4];
        this.trainName = (TextView) bindings[2];
        this.trainNumber = (TextView) bindings[1];
        this.travelClass = (TextView) bindings[12];
        setRootTag(root);
        // Leaves the binding dirty so the first scheduled pass runs.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false, since this layout declares none.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock keeps a concurrent invalidateAll from being lost: its
        // bit is seen now or stays set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so it sees the latest bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this layout uses, so assigning it is the same as adding it.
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
