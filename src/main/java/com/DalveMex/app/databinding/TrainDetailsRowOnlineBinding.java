/*
 * Fills one row of an online train route from an OnlineTrainDetailInfo. setStation, or setVariable
 * with id 12, stores the station and requests a rebind; executeBindings then copies six strings
 * from it into six private text views. The id 12 is also the one TrainDetailsRowBinding accepts,
 * each binding with its own model type, so handing one row's model to the other fails the cast.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.model.OnlineTrainDetailInfo;

/**
 * Binds one stop of an online route to its row: station name and code, arrival, departure, day and
 * distance. Bit 0x1 means the stop was set and 0x2 means a full invalidate.
 */
public class TrainDetailsRowOnlineBinding extends ViewDataBinding {

    /**
     * Null because this row includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 6 are bound views; no view is found by id.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final LinearLayout rootLayout;
    private final TextView stationName;
    private final TextView stationCode;
    private final TextView arrivalTime;
    private final TextView departureTime;
    private final TextView day;
    private final TextView distance;
    private OnlineTrainDetailInfo station;
    private long dirtyFlags = -1l;

    public TrainDetailsRowOnlineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root and the six bound views; adding a bound view means raising this
        // count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stationName = (TextView) bindings[1];
        this.stationName.setTag(null);
        this.stationCode = (TextView) bindings[2];
        this.stationCode.setTag(null);
        this.arrivalTime = (TextView) bindings[3];
        this.arrivalTime.setTag(null);
        this.departureTime = (TextView) bindings[4];
        this.departureTime.setTag(null);
        this.day = (TextView) bindings[5];
        this.day.setTag(null);
        this.distance = (TextView) bindings[6];
        this.distance.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass writes all six views even with no
        // station set.
        invalidateAll();
    }

    public void setStation(OnlineTrainDetailInfo station) {
        // Stored before the bit is set, so a pass that sees the bit reads this station.
        this.station = station;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the variable id of station
        super.notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 12:
                // A value of any other type throws ClassCastException; null is accepted and leaves
                // every value null on the next pass.
                setStation((OnlineTrainDetailInfo) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the bits under one lock keeps a setStation that lands mid-pass
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stationStationName = null;
        java.lang.String stationStationCode = null;
        java.lang.String stationArrivalTime = null;
        java.lang.String stationDepartureTime = null;
        java.lang.String stationDay = null;
        java.lang.String stationDistance = null;

        // Mask 0x3 lets either bit through: 0x1 after setStation and 0x2 after invalidateAll; with
        // neither bit set, the views keep their text.
        if ((dirtyFlags & 0x3l) != 0) {
            // Without a station, every string stays null and all six views are given null.
            if (station != null) {
                stationStationName = station.getStationName();
                stationStationCode = station.getStationCode();
                stationArrivalTime = station.getArrivalTime();
                stationDepartureTime = station.getDepartureTime();
                stationDay = station.getDay();
                stationDistance = station.getDistance();
            }
            TextViewBindingAdapter.setText(this.stationName, stationStationName);
            TextViewBindingAdapter.setText(this.stationCode, stationStationCode);
            TextViewBindingAdapter.setText(this.arrivalTime, stationArrivalTime);
            TextViewBindingAdapter.setText(this.departureTime, stationDepartureTime);
            TextViewBindingAdapter.setText(this.day, stationDay);
            TextViewBindingAdapter.setText(this.distance, stationDistance);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and after each setStation or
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
            // Assigns 0x2 over any pending 0x1, which loses nothing because 0x2 rewrites all six
            // views.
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
