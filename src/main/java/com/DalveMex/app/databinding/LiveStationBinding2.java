/*
 * Gives typed access to the views of the live station screen: a content layout, the station
 * RecyclerView and an AdView. Nothing is bound, so the constructor maps four slots and calls
 * invalidateAll, and each scheduled pass only resets dirtyFlags.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.DalveMex.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the live station layout. It binds no variables, so executeBindings
 * only clears the pending bits.
 */
public class LiveStationBinding2 extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 are found by id and slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final LinearLayout contentLayout;
    public final RecyclerView stationRecycler;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.content_layout, 1);
        viewsWithIds.put(R.id.station_recycler, 2);
        viewsWithIds.put(R.id.adView, 3);
    }

    public LiveStationBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count 4 is one above the highest slot in viewsWithIds, which is 3 for adView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.adView = (AdView) bindings[3];
        this.contentLayout = (LinearLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root's tag is cleared here; the three id-found views are left as they are.
        this.stationRecycler = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable belongs to this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is not read, so the pass only marks the binding clean for hasPendingBindings.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this layout uses, since it has no variables.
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
