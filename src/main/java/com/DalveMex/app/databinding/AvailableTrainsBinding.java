/*
 * Gives the trains-between-stations list screen typed access to its RecyclerView and ad banner.
 * The constructor maps three slots from the inflated tree, casts them, tags the root with this
 * binding and marks it dirty, so hasPendingBindings is true until the first pass.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.DalveMex.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the trains-between-stations list. No variables are bound, so a pass
 * only clears the pending bits.
 */
public class AvailableTrainsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 and 2 are found by id. The length 3 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final CoordinatorLayout rootLayout;
    public final RecyclerView trainsRecyclerView;
    /**
     * The constructor's invalidateAll replaces this starting -1 with 0x1.
     */
    private long dirtyFlags = -1l;

    static {
        // Slot numbers line up with the casts below: 1 is the RecyclerView and 2 the AdView.
        viewsWithIds.put(R.id.trains_recycler_view, 1);
        viewsWithIds.put(R.id.adView, 2);
    }

    public AvailableTrainsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.adView = (AdView) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        this.trainsRecyclerView = (RecyclerView) bindings[1];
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
            // Read and reset in one locked step; no view depends on the bits.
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
            // Only bit 0x1 is ever used here.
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
