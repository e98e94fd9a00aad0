/*
 * Fills one row of the recent searches list from a HistoryItem: train, the two station codes and
 * names, journey date and quota. The constructor maps views into ten slots, exposes detailsView
 * and actionLayout for the caller, and calls invalidateAll. setHistoryItem, or setVariable with id
 * 4, stores the item, marks bit 0x1 and schedules a pass. executeBindings then takes and clears
 * dirtyFlags under the lock and writes all seven texts in one block. Every access to dirtyFlags
 * holds this object's monitor.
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
import com.DalveMex.app.model.HistoryItem;

/**
 * Binds a saved search (variable 4) to a row of the recent searches list. Bit 0x1 means
 * historyItem was set and 0x2 means a full invalidate.
 */
public class HistoryBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 7 are bound views and slots 8 and 9 are found by id. The length 10 passed to
     * mapBindings must stay one above the highest slot.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LinearLayout actionLayout;
    public final LinearLayout detailsView;
    private final LinearLayout rootLayout;
    private final TextView train;
    private final TextView fromStationCode;
    private final TextView toStationCode;
    private final TextView journeyDate;
    private final TextView quota;
    private final TextView fromStationName;
    private final TextView toStationName;
    private HistoryItem historyItem;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll narrows it
     * to 0x2.
     */
    private long dirtyFlags = -1l;

    static {
        // Maps two layout ids to slots 8 and 9 of the array that mapBindings returns; views that
        // have an id but no bound text are found this way.
        viewsWithIds.put(R.id.details_view, 8);
        viewsWithIds.put(R.id.action_layout, 9);
    }

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        // The two id-found views are public and executeBindings never touches them, so whatever
        // the caller sets on them is not undone by a pass.
        this.actionLayout = (LinearLayout) bindings[9];
        this.detailsView = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.train = (TextView) bindings[1];
        this.train.setTag(null);
        this.fromStationCode = (TextView) bindings[2];
        this.fromStationCode.setTag(null);
        this.toStationCode = (TextView) bindings[3];
        this.toStationCode.setTag(null);
        this.journeyDate = (TextView) bindings[4];
        this.journeyDate.setTag(null);
        this.quota = (TextView) bindings[5];
        this.quota.setTag(null);
        this.fromStationName = (TextView) bindings[6];
        this.fromStationName.setTag(null);
        this.toStationName = (TextView) bindings[7];
        this.toStationName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The texts change only when the scheduled pass runs, so reading the views right after this
     * call still shows the old row.
     */
    public void setHistoryItem(HistoryItem historyItem) {
        this.historyItem = historyItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 4 is the variable id of historyItem
        super.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the only one accepted; any other id returns false, and a value for id 4 that is
        // not a HistoryItem throws ClassCastException at the cast.
        switch (variableId) {
            case 4:
                setHistoryItem((HistoryItem) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a setHistoryItem racing the pass leaves its
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String historyItemTrain = null;
        java.lang.String historyItemFromStationCode = null;
        java.lang.String historyItemToStationCode = null;
        java.lang.String historyItemJourneyDate = null;
        java.lang.String historyItemQuota = null;
        java.lang.String historyItemFromStationName = null;
        java.lang.String historyItemToStationName = null;

        // Either bit triggers a full rewrite. A row reused for a new item gets 0x1 from the
        // setter, and 0x1 & 0x3 = 0x1 passes the check.
        if ((dirtyFlags & 0x3l) != 0) {
            // A null item leaves all seven locals null, and the writes below still run, so stale
            // text from a previous item is replaced.
            if (historyItem != null) {
                historyItemTrain = historyItem.getTrain();
                historyItemFromStationCode = historyItem.getFromStationCode();
                historyItemToStationCode = historyItem.getToStationCode();
                historyItemJourneyDate = historyItem.getJourneyDate();
                historyItemQuota = historyItem.getQuota();
                historyItemFromStationName = historyItem.getFromStationName();
                historyItemToStationName = historyItem.getToStationName();
            }
            // The writes sit inside the mask check but outside the null check, so they run on
            // every pass that saw either bit.
            TextViewBindingAdapter.setText(this.train, historyItemTrain);
            TextViewBindingAdapter.setText(this.fromStationCode, historyItemFromStationCode);
            TextViewBindingAdapter.setText(this.toStationCode, historyItemToStationCode);
            TextViewBindingAdapter.setText(this.journeyDate, historyItemJourneyDate);
            TextViewBindingAdapter.setText(this.quota, historyItemQuota);
            TextViewBindingAdapter.setText(this.fromStationName, historyItemFromStationName);
            TextViewBindingAdapter.setText(this.toStationName, historyItemToStationName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This layout has no child bindings, so dirtyFlags is the only thing that can be
            // pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 on its own satisfies the 0x3 mask, so overwriting a pending 0x1 loses nothing.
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
