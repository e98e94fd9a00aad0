/*
 * Gives the trains-between-stations search form typed access to its two station
 * AutoCompleteTextViews, the swap arrow image, the swap button, the date text, the search button
 * and the root. The constructor maps seven slots from the inflated tree, casts each into a field,
 * tags the root with this binding and calls invalidateAll, leaving a pass pending until
 * executeBindings zeroes the bits.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.R;

/**
 * Holds view references for the trains-between-stations search form. No variables are bound, so
 * a pass only clears the pending bits.
 */
public class FindTrainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 6 are found by id. The length 7 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AutoCompleteTextView fromStationText;
    public final TextView journeyDateText;
    public final LinearLayout rootLayout;
    public final Button searchButton;
    public final ImageView swapArrow;
    public final Button swapButton;
    public final AutoCompleteTextView toStationText;
    /**
     * invalidateAll in the constructor turns this initial -1 into 0x1.
     */
    private long dirtyFlags = -1l;

    static {
        // The slot numbers follow the constructor's casts: 1 and 4 are the station inputs, 2 the
        // ImageView, 3 the button and 5 the date text.
        viewsWithIds.put(R.id.from_station_text, 1);
        viewsWithIds.put(R.id.swap_arrow, 2);
        viewsWithIds.put(R.id.swap_button, 3);
        viewsWithIds.put(R.id.to_station_text, 4);
        viewsWithIds.put(R.id.journey_date_text, 5);
        viewsWithIds.put(R.id.search_button, 6);
    }

    public FindTrainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A view whose layout type differs from its cast makes the constructor throw
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.fromStationText = (AutoCompleteTextView) bindings[1];
        this.journeyDateText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchButton = (Button) bindings[6];
        this.swapArrow = (ImageView) bindings[2];
        this.swapButton = (Button) bindings[3];
        this.toStationText = (AutoCompleteTextView) bindings[4];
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
            // Read and reset in one synchronized step, so a bit set by a concurrent invalidateAll
            // is never dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, so plain assignment suffices.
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
