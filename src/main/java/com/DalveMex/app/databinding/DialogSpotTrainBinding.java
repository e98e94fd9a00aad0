/*
 * Gives the spot-train dialog typed access to its date text, the ErrorSpinner of stations, the
 * cancel and submit buttons and its root. The constructor maps five slots, casts each into a
 * field, tags the root with this binding and marks it dirty; executeBindings only clears that
 * mark, since the layout declares no variables.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.helper.ErrorSpinner;

/**
 * Holds view references for the home screen's spot-train dialog: the journey date and the route
 * station.
 */
public class DialogSpotTrainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot 0 is the root and slots 1 to 4 are found by id. The length 5 in the constructor must
     * match.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final Button cancelButton;
    public final TextView dateText;
    public final ErrorSpinner stationSpinner;
    public final Button submitButton;
    public final LinearLayout rootLayout;
    /**
     * Set to 0x1 by the constructor's invalidateAll and zeroed by each pass.
     */
    private long dirtyFlags = -1l;

    static {
        // Slot numbers must agree with the constructor's casts; slot 2 is cast to ErrorSpinner, so
        // the layout's station_spinner view must be that class.
        viewsWithIds.put(R.id.date_text, 1);
        viewsWithIds.put(R.id.station_spinner, 2);
        viewsWithIds.put(R.id.cancel_button, 3);
        viewsWithIds.put(R.id.submit_button, 4);
    }

    public DialogSpotTrainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.dateText = (TextView) bindings[1];
        this.stationSpinner = (ErrorSpinner) bindings[2];
        this.cancelButton = (Button) bindings[3];
        this.submitButton = (Button) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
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
            // Copying and zeroing under the lock keeps hasPendingBindings consistent with what the
            // pass has consumed.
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
            // 0x1 is the only bit in use, so assigning it equals or-ing it in.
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
