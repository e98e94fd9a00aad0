/*
 * Gives the seat availability form typed access to its inputs, spinners, history list and ad
 * banner. The constructor resolves eleven slots from the inflated tree, casts each into a final
 * field, tags the root with this binding, then calls invalidateAll, which sets a dirty bit and
 * schedules a pass. Because the layout declares no variables, setVariable and onFieldChange always
 * return false and executeBindings touches no view; the bits only drive hasPendingBindings.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds view references for the seat availability search form. No variables are bound, so a pass
 * only clears the pending bits.
 */
public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 10 are found by id. The length 11 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final Spinner classSpinner;
    public final AutoCompleteTextView fromStationText;
    public final RecyclerView historyList;
    public final TextView journeyDateText;
    public final Spinner quotaSpinner;
    public final CoordinatorLayout rootLayout;
    public final Button searchButton;
    public final Button swapButton;
    public final AutoCompleteTextView toStationText;
    public final AutoCompleteTextView trainNumberText;
    /**
     * Begins as -1 with every bit set, but the constructor's invalidateAll overwrites it with 0x1
     * before returning.
     */
    private long dirtyFlags = -1l;

    static {
        // Each value is the array slot that the view with this id is placed in. The casts in the
        // constructor read the same numbers, so renumbering here must be mirrored there; for
        // example, slot 10 must stay the AdView.
        viewsWithIds.put(R.id.from_station_text, 1);
        viewsWithIds.put(R.id.swap_button, 2);
        viewsWithIds.put(R.id.to_station_text, 3);
        viewsWithIds.put(R.id.journey_date_text, 4);
        viewsWithIds.put(R.id.train_number_text, 5);
        viewsWithIds.put(R.id.class_spinner, 6);
        viewsWithIds.put(R.id.quota_spinner, 7);
        viewsWithIds.put(R.id.search_button, 8);
        viewsWithIds.put(R.id.history_list, 9);
        viewsWithIds.put(R.id.adView, 10);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Any view in the layout whose type differs from its cast below makes the constructor
        // throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includes, viewsWithIds);
        this.adView = (AdView) bindings[10];
        this.classSpinner = (Spinner) bindings[6];
        this.fromStationText = (AutoCompleteTextView) bindings[1];
        this.historyList = (RecyclerView) bindings[9];
        this.journeyDateText = (TextView) bindings[4];
        this.quotaSpinner = (Spinner) bindings[7];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        this.searchButton = (Button) bindings[8];
        this.swapButton = (Button) bindings[2];
        this.toStationText = (AutoCompleteTextView) bindings[3];
        this.trainNumberText = (AutoCompleteTextView) bindings[5];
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
        // Bits are copied and zeroed under the lock that invalidateAll also takes, so a bit set
        // during a pass is either read here or left for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings zeroes the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of or-ing loses nothing, since 0x1 is the only bit this layout
            // uses.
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
