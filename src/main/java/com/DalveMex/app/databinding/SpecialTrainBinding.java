/*
 * Gives code direct access to the four views of the special trains screen through public final
 * fields that are filled once in the constructor. No data flows through this binding:
 * invalidateAll sets bit 0x1 and requests a pass, and executeBindings only takes and clears that
 * bit. As a result, hasPendingBindings turns false after the first pass and stays false until the
 * next invalidateAll.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the special trains screen. No variables are bound, so a pass only
 * clears the pending bits.
 */
public class SpecialTrainBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 4 are found by id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final TextView noDataView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.swipe_refresh, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.no_data_view, 3);
        viewsWithIds.put(R.id.adView, 4);
    }

    public SpecialTrainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree once and fills 5 slots, placing the four views by their
        // ids through viewsWithIds; the count must stay one above the highest slot, which is 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.adView = (AdView) bindings[4];
        this.noDataView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that marked the root for binding; the views found by id are left as they
        // are.
        this.rootLayout.setTag(null);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[1];
        // Stores this binding on the root view so the view can lead back to it.
        setRootTag(root);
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
        synchronized (this) {
            // The bits are read and cleared under the same lock that invalidateAll takes, so an
            // invalidate during a pass leaves its bit set for the next pass.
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
