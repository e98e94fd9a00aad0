/*
 * Binds one AvailableTrain to a row laid out in a linear layout. Six of its strings go into text
 * views, and the other views are exposed as fields. A caller supplies the item through
 * setSeatInfo, or through setVariable with id 1. Either path sets a dirty bit and requests a
 * rebind, after which the data binding runtime runs executeBindings. That method reads the
 * getters, formats the start and end times through DateUtils and writes the texts. invalidateAll
 * uses a separate bit, so a full refresh rebinds from whatever item is currently stored, including
 * null.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.data.DateUtils;
import com.github.ybq.android.spinkit.SpinKitView;

public class SeatFareBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids take slots 7 to 17. Slots 1 to 6 are the bound text views, which are located by
     * layout tag rather than by this map. Slot 0 is the root, and 18 slots are needed in total.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView arrow;
    public final TextView fare;
    public final TextView fareLabel;
    public final RelativeLayout fareLayout;
    public final TextView fareValue;
    public final TextView getDetails;
    public final ImageView lineImage;
    public final SpinKitView loader;
    public final SpinKitView loader1;
    public final TextView route;
    public final TextView routeStatus;
    public final TextView seat;
    public final TextView slText;
    public final TextView statusLabel;
    private final LinearLayout rootLayout;
    public final LinearLayout topBar;
    private final TextView seatStatus;
    private final TextView seatTitle;
    /**
     * Only the reference is stored. The getters are called at bind time, so changes made to the
     * object after setSeatInfo appear only on a later rebind.
     */
    private AvailableTrain seatInfo;
    /**
     * Bit 0x1 marks a newly set seatInfo and bit 0x2 marks a full invalidation. The initial -1
     * sets every bit, so the binding counts as pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.top_bar, 7);
        viewsWithIds.put(R.id.line_iv, 8);
        viewsWithIds.put(R.id.arrow, 9);
        viewsWithIds.put(R.id.loader1, 10);
        viewsWithIds.put(R.id.fare_rl, 11);
        viewsWithIds.put(R.id.sl_txt, 12);
        viewsWithIds.put(R.id.fare, 13);
        viewsWithIds.put(R.id.route, 14);
        viewsWithIds.put(R.id.loader, 15);
        viewsWithIds.put(R.id.seat, 16);
        viewsWithIds.put(R.id.get_details, 17);
    }

    public SeatFareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewsWithIds);
        this.fareValue = (TextView) bindings[5];
        // Each view at a slot not listed in viewsWithIds (slots 0 to 6 here) has its tag cleared
        // after lookup; these are the views whose text this class writes.
        this.fareValue.setTag(null);
        this.arrow = (ImageView) bindings[9];
        this.fareLabel = (TextView) bindings[4];
        this.fareLabel.setTag(null);
        this.fare = (TextView) bindings[13];
        this.fareLayout = (RelativeLayout) bindings[11];
        this.getDetails = (TextView) bindings[17];
        this.lineImage = (ImageView) bindings[8];
        this.loader = (SpinKitView) bindings[15];
        this.loader1 = (SpinKitView) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seatStatus = (TextView) bindings[1];
        this.seatStatus.setTag(null);
        this.seatTitle = (TextView) bindings[2];
        this.seatTitle.setTag(null);
        this.route = (TextView) bindings[14];
        this.seat = (TextView) bindings[16];
        this.slText = (TextView) bindings[12];
        this.topBar = (LinearLayout) bindings[7];
        this.routeStatus = (TextView) bindings[6];
        this.routeStatus.setTag(null);
        this.statusLabel = (TextView) bindings[3];
        this.statusLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSeatInfo(AvailableTrain seatInfo) {
        this.seatInfo = seatInfo;
        // Only the flag update is locked. The bit it sets is what makes executeBindings read
        // seatInfo again.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 1 is the variable id of seatInfo
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // A value that is not an AvailableTrain makes this cast throw ClassCastException.
                // Any other id returns false and changes nothing.
                setSeatInfo((AvailableTrain) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String seatInfoStatusLabel = null;
        java.lang.String seatInfoSeatTitle = null;
        java.lang.String seatInfoRouteStatus = null;
        java.lang.String seatInfoStartTime = null;
        java.lang.String seatInfoEndTime = null;
        java.lang.String seatInfoSeatStatus = null;

        // Either bit passes this mask: 0x1 from setSeatInfo or 0x2 from invalidateAll. When
        // seatInfo is null, all six strings stay null, yet DateUtils.format is still called with
        // null for both times.
        if ((dirtyFlags & 0x3l) != 0) {


            if (seatInfo != null) {
                // read seatInfo.statusLabel
                seatInfoStatusLabel = seatInfo.getStatusLabel();
                // read seatInfo.seatTitle
                seatInfoSeatTitle = seatInfo.getSeatTitle();
                // read seatInfo.startTime
                seatInfoStartTime = seatInfo.getStartTime();
                // read seatInfo.endTime
                seatInfoEndTime = seatInfo.getEndTime();
                // read seatInfo.routeStatus
                seatInfoRouteStatus = seatInfo.getRouteStatus();
                // read seatInfo.seatStatus
                seatInfoSeatStatus = seatInfo.getSeatStatus();
            }
            // read DateUtils.format(seatInfo.startTime)
            seatInfoStartTime = DateUtils.format(seatInfoStartTime);
            // read DateUtils.format(seatInfo.endTime)
            seatInfoEndTime = DateUtils.format(seatInfoEndTime);
        }
        if ((dirtyFlags & 0x3l) != 0) {

            // The formatted end time goes into fareValue and the formatted start time into
            // fareLabel. The status, title and route strings go to the views whose names match.
            TextViewBindingAdapter.setText(this.fareValue, seatInfoEndTime);
            TextViewBindingAdapter.setText(this.fareLabel, seatInfoStartTime);
            TextViewBindingAdapter.setText(this.seatStatus, seatInfoSeatStatus);
            TextViewBindingAdapter.setText(this.seatTitle, seatInfoSeatTitle);
            TextViewBindingAdapter.setText(this.routeStatus, seatInfoRouteStatus);
            TextViewBindingAdapter.setText(this.statusLabel, seatInfoStatusLabel);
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
            // This assigns rather than ORs, so a pending 0x1 is replaced. Because 0x2 alone also
            // passes the 0x3 mask in executeBindings, the stored item is still rebound.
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
