/*
 * Gives the coach position screen typed access to its train title, coach name input, clear and
 * search buttons, result list and ad banner, and holds the CoachDetailResponse passed to
 * setCoachDetail. Storing details sets bit 0x1 and invalidateAll sets 0x2. Both schedule a pass,
 * which copies and clears the bits, after which hasPendingBindings reports false until the next
 * change.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.data.CoachDetailResponse;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the coach position screen and the train details it was opened for.
 * The details bind no view: the title text is set by CoachPositionInfoCallback.
 */
public class CoachPositionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 6 are found by id. The length 7 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final Button clearButton;
    public final EditText coachNameInput;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final Button searchButton;
    public final TextView trainNameText;
    private CoachDetailResponse coachDetail;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x2, and
     * setCoachDetail adds 0x1.
     */
    private long dirtyFlags = -1l;

    static {
        // Each number is the slot the constructor casts: 1 the title TextView, 2 the EditText, 3
        // and 4 the buttons, 5 the list and 6 the AdView.
        viewsWithIds.put(R.id.train_name, 1);
        viewsWithIds.put(R.id.coach_name, 2);
        viewsWithIds.put(R.id.clear, 3);
        viewsWithIds.put(R.id.search, 4);
        viewsWithIds.put(R.id.recycler_view, 5);
        viewsWithIds.put(R.id.adView, 6);
    }

    public CoachPositionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots, the root plus six id-mapped views; a type mismatch in the layout makes a
        // cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.adView = (AdView) bindings[6];
        this.clearButton = (Button) bindings[3];
        this.coachNameInput = (EditText) bindings[2];
        this.recyclerView = (RecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (Button) bindings[4];
        this.trainNameText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setCoachDetail(CoachDetailResponse coachDetail) {
        // The details are stored before the bit is set, and the bit is or-ed in so a pending 0x2
        // is kept.
        this.coachDetail = coachDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No caller passes a variable id; the details come through setCoachDetail.
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Both bits are cleared together under the lock, so a later setCoachDetail or
            // invalidateAll always leaves a fresh bit for the next pass.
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
            // Replaces the flags with 0x2, dropping a pending 0x1; the pass treats both alike,
            // since it only clears them.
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
