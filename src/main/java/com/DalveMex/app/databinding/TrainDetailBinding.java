/*
 * Binds a LiveTrack to a detail screen. It fills in the departure and arrival dates and times, a
 * delay line for each end, the fare fields and a code, and it colors seven amenity views green or
 * red. setTrain, or setVariable with id 2, stores the track, sets dirty bit 0x1 and requests a
 * rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under a
 * lock and copies everything from the track into locals. It adds derived bits to its local copy of
 * the flags, uses the delay bits to choose the delay texts, and writes every bound view in one
 * pass when 0x1 or 0x2 was set.
 */
package com.DalveMex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.data.Amenity;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.data.Fare;
import com.DalveMex.app.model.LiveTrack;
import com.google.android.gms.ads.AdView;

import java.util.List;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class TrainDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The ids take slots 19 to 35. Slots 1 to 18 are the bound text views, which are located by
     * layout tag, and slot 0 is the root, so 36 slots are needed.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final TextView adultCount;
    public final RelativeLayout allExpense;
    public final TextView arrAct;
    public final TextView arrivalDate;
    public final TextView arrivalDelay;
    public final TextView arrivalTime;
    public final CardView cardViewOne;
    public final PercentRelativeLayout cardViewRl;
    public final CardView cardViewTwo;
    public final TextView child;
    public final PulsatorLayout dotPulsator;
    public final TextView departureDate;
    public final TextView departureDelay;
    public final TextView fare;
    public final TextView fareAmount;
    public final TextView fareCost;
    public final TextView fareName;
    public final TextView fromStationFullName;
    public final RelativeLayout rootLayout;
    public final TextView senior;
    public final TextView title1;
    public final TextView title2;
    public final TextView toStationFullName;
    public final TextView trainCode;
    public final ImageView trainImg;
    public final TextView update;
    public final RelativeLayout vDot;
    /**
     * The track is read only inside executeBindings. A null track empties the fare, code and delay
     * texts and paints every amenity view red.
     */
    private LiveTrack train;
    private final TextView mboundView1;
    private final TextView mboundView13;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    /**
     * Bit 0x1 means a track was set and bit 0x2 means everything was invalidated. The other bits
     * are added only to the local copy during executeBindings. The initial -1 keeps
     * hasPendingBindings true until the first bind.
     */
    private long dirtyFlags = -1l;

    static {
        viewsWithIds.put(R.id.card_view_one, 19);
        viewsWithIds.put(R.id.update, 20);
        viewsWithIds.put(R.id.card_view_two, 21);
        viewsWithIds.put(R.id.from_station_fullname, 22);
        viewsWithIds.put(R.id.train_img, 23);
        viewsWithIds.put(R.id.to_station_fullname, 24);
        viewsWithIds.put(R.id.child, 25);
        viewsWithIds.put(R.id.adult, 26);
        viewsWithIds.put(R.id.senior, 27);
        viewsWithIds.put(R.id.card_view_rl, 28);
        viewsWithIds.put(R.id.title1, 29);
        viewsWithIds.put(R.id.arr_act, 30);
        viewsWithIds.put(R.id.all_expense, 31);
        viewsWithIds.put(R.id.title2, 32);
        viewsWithIds.put(R.id.v_dot, 33);
        viewsWithIds.put(R.id.iv_dot, 34);
        viewsWithIds.put(R.id.adView, 35);
    }

    public TrainDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 36, includes, viewsWithIds);
        this.adView = (AdView) bindings[35];
        this.adultCount = (TextView) bindings[26];
        this.allExpense = (RelativeLayout) bindings[31];
        this.arrAct = (TextView) bindings[30];
        this.arrivalDate = (TextView) bindings[16];
        // Every view taken from slots 1 to 18 has its tag cleared after lookup; these are exactly
        // the views that executeBindings writes.
        this.arrivalDate.setTag(null);
        this.arrivalDelay = (TextView) bindings[17];
        this.arrivalDelay.setTag(null);
        this.arrivalTime = (TextView) bindings[15];
        this.arrivalTime.setTag(null);
        this.cardViewOne = (CardView) bindings[19];
        this.cardViewRl = (PercentRelativeLayout) bindings[28];
        this.cardViewTwo = (CardView) bindings[21];
        this.child = (TextView) bindings[25];
        this.departureDate = (TextView) bindings[12];
        this.departureDate.setTag(null);
        this.departureDelay = (TextView) bindings[14];
        this.departureDelay.setTag(null);
        this.dotPulsator = (PulsatorLayout) bindings[34];
        this.fare = (TextView) bindings[18];
        this.fare.setTag(null);
        this.fareAmount = (TextView) bindings[11];
        this.fareAmount.setTag(null);
        this.fareCost = (TextView) bindings[9];
        this.fareCost.setTag(null);
        this.fareName = (TextView) bindings[10];
        this.fareName.setTag(null);
        this.fromStationFullName = (TextView) bindings[22];
        // mboundView1 to mboundView7 receive only a text color, one per amenity. mboundView13
        // receives the departure time text. None of them is exposed publicly.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.senior = (TextView) bindings[27];
        this.title1 = (TextView) bindings[29];
        this.title2 = (TextView) bindings[32];
        this.toStationFullName = (TextView) bindings[24];
        this.trainCode = (TextView) bindings[8];
        this.trainCode.setTag(null);
        this.trainImg = (ImageView) bindings[23];
        this.update = (TextView) bindings[20];
        this.vDot = (RelativeLayout) bindings[33];
        setRootTag(root);
        invalidateAll();
    }

    public void setTrain(LiveTrack train) {
        this.train = train;
        synchronized (this) {
            // The track reference is assigned outside the lock; only the flag update is
            // synchronized. The 0x1 bit is what makes the next executeBindings read the new track.
            dirtyFlags |= 0x1L;
        }
        // 2 is the variable id of train
        super.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                // A value of another type throws ClassCastException here. An id other than 2
                // returns false.
                setTrain((LiveTrack) variable);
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
        // The track is read once into a local, so all reads in this pass come from the same object
        // even if setTrain swaps it meanwhile.
        LiveTrack train = this.train;
        // This is nonzero when the track was set (0x1) or everything was invalidated (0x2); every
        // read and write below depends on it.
        long trainDirty = dirtyFlags & 0x3L;
        String delay;
        String arrivalTimeText;
        int amenity3Color;
        int amenity2Color;
        String codeText;
        int amenity1Color;
        int amenity4Color;
        String departureTimeText;
        String departureDateText;
        int amenity0Color;
        String arrivalDateText;
        String costText;
        String nameText;
        String amountText;
        int amenity6Color;
        String totalText;
        int amenity5Color;

        if (trainDirty != 0L) {
            String departureTime;
            List<Amenity> amenities;
            Fare trainFare;
            String departureDate;
            String arrivalTime;
            String arrivalDate;
            String suffix;
            if (train != null) {
                departureDate = train.getDepartureDate();
                amenities = train.getAmenities();
                delay = train.getDelay();
                trainFare = train.getFare();
                suffix = train.getSuffix();
                departureTime = train.getDepartureTime();
                arrivalDate = train.getArrivalDate();
                arrivalTime = train.getArrivalTime();
            } else {
                departureTime = null;
                amenities = null;
                trainFare = null;
                departureDate = null;
                arrivalTime = null;
                arrivalDate = null;
                delay = null;
                suffix = null;
            }
            // All four date and time strings go through DateUtils.format, including when they are
            // null because the track is null.
            String formattedDepartureDate = DateUtils.format(departureDate);
            boolean hasDelay = delay != null;
            String formattedDepartureTime = DateUtils.format(departureTime);
            String formattedArrivalDate = DateUtils.format(arrivalDate);
            String formattedArrivalTime = DateUtils.format(arrivalTime);
            if (trainDirty != 0L) {
                // A present delay adds bits 0x80 (arrival) and 0x200 (departure); an absent delay
                // adds 0x40 and 0x100. The delay block further down reads only these four bits, so
                // they alone decide whether the delay texts survive.
                if (hasDelay) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }

            Amenity amenity0;
            Amenity amenity1;
            Amenity amenity2;
            Amenity amenity3;
            Amenity amenity4;
            Amenity amenity5;
            Amenity amenity6;
            // A non-null list must hold at least seven entries, because get(6) runs first and
            // otherwise throws IndexOutOfBoundsException. Individual entries may be null; each is
            // null-checked before getValue.
            if (amenities != null) {
                amenity6 = amenities.get(6);
                amenity3 = amenities.get(3);
                amenity2 = amenities.get(2);
                amenity4 = amenities.get(4);
                amenity1 = amenities.get(1);
                amenity5 = amenities.get(5);
                amenity0 = amenities.get(0);
            } else {
                amenity0 = null;
                amenity6 = null;
                amenity3 = null;
                amenity2 = null;
                amenity4 = null;
                amenity1 = null;
                amenity5 = null;
            }

            // A missing fare leaves all five fare texts null, which then clears the trainCode,
            // fare, fareAmount, fareName and fareCost views.
            if (trainFare != null) {
                nameText = trainFare.getName();
                codeText = trainFare.getCode();
                totalText = trainFare.getTotal();
                amountText = trainFare.getAmount();
                costText = trainFare.getCost();
            } else {
                nameText = null;
                codeText = null;
                totalText = null;
                amountText = null;
                costText = null;
            }

            String departureDatePrefix = formattedDepartureDate + " ";
            String departureTimePrefix = formattedDepartureTime + " ";
            String arrivalDatePrefix = formattedArrivalDate + " ";
            String arrivalTimePrefix = formattedArrivalTime + " ";

            String amenity6Value = amenity6 != null ? amenity6.getValue() : null;
            String amenity3Value = amenity3 != null ? amenity3.getValue() : null;
            String amenity2Value = amenity2 != null ? amenity2.getValue() : null;
            String amenity4Value = amenity4 != null ? amenity4.getValue() : null;
            String amenity1Value = amenity1 != null ? amenity1.getValue() : null;
            String amenity5Value = amenity5 != null ? amenity5.getValue() : null;
            String amenity0Value = amenity0 != null ? amenity0.getValue() : null;

            // Each text is the formatted value, a space and the suffix. For a formatted time of
            // 10:30 and a suffix X, the view shows "10:30 X". A null suffix is appended as the
            // word null, by string concatenation.
            departureDateText = departureDatePrefix + suffix;
            departureTimeText = departureTimePrefix + suffix;
            arrivalDateText = arrivalDatePrefix + suffix;
            arrivalTimeText = arrivalTimePrefix + suffix;

            // amenities 0..6 are shown in mboundView1..7, green when the value equals "yes"
            boolean amenity6Available = amenity6Value != null
                    && amenity6Value.equals(mboundView7.getResources().getString(R.string.yes));
            // The chosen bit (0x20 for green, 0x10 for red) is added only to the local flags. The
            // color itself is picked below from the same boolean.
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity6Available ? 0x20L : 0x10L;
            }
            // The comparison is case-sensitive, and it uses the R.string.yes text taken from each
            // view's own resources. A value matches only if it equals that resource string
            // exactly, and a null value never matches.
            boolean amenity3Available = amenity3Value != null
                    && amenity3Value.equals(mboundView4.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity3Available ? 0x8L : 0x4L;
            }
            boolean amenity2Available = amenity2Value != null
                    && amenity2Value.equals(mboundView3.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity2Available ? 0x2000L : 0x1000L;
            }
            boolean amenity4Available = amenity4Value != null
                    && amenity4Value.equals(mboundView5.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity4Available ? 0x80000L : 0x40000L;
            }
            boolean amenity1Available = amenity1Value != null
                    && amenity1Value.equals(mboundView2.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity1Available ? 0x8000L : 0x4000L;
            }
            boolean amenity5Available = amenity5Value != null
                    && amenity5Value.equals(mboundView6.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity5Available ? 0x20000L : 0x10000L;
            }
            boolean amenity0Available = amenity0Value != null
                    && amenity0Value.equals(mboundView1.getResources().getString(R.string.yes));
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= amenity0Available ? 0x800L : 0x400L;
            }

            // getColorFromResource resolves the color through the view's context. An amenity is
            // green only when its value matched the yes string; a null list, a null entry or a
            // null value all give red.
            amenity6Color = amenity6Available ? getColorFromResource(mboundView7, R.color.green) : getColorFromResource(mboundView7, R.color.red);
            amenity3Color = amenity3Available ? getColorFromResource(mboundView4, R.color.green) : getColorFromResource(mboundView4, R.color.red);
            amenity2Color = amenity2Available ? getColorFromResource(mboundView3, R.color.green) : getColorFromResource(mboundView3, R.color.red);
            amenity4Color = amenity4Available ? getColorFromResource(mboundView5, R.color.green) : getColorFromResource(mboundView5, R.color.red);
            amenity1Color = amenity1Available ? getColorFromResource(mboundView2, R.color.green) : getColorFromResource(mboundView2, R.color.red);
            amenity5Color = amenity5Available ? getColorFromResource(mboundView6, R.color.green) : getColorFromResource(mboundView6, R.color.red);
            amenity0Color = amenity0Available ? getColorFromResource(mboundView1, R.color.green) : getColorFromResource(mboundView1, R.color.red);
        } else {
            // Neither 0x1 nor 0x2 is set, so texts become null and colors 0. The write block at
            // the end is skipped in this case, so none of these values reaches a view.
            delay = null;
            arrivalTimeText = null;
            amenity3Color = 0;
            amenity2Color = 0;
            codeText = null;
            amenity6Color = 0;
            totalText = null;
            amenity1Color = 0;
            amenity4Color = 0;
            departureTimeText = null;
            departureDateText = null;
            amenity5Color = 0;
            amenity0Color = 0;
            arrivalDateText = null;
            costText = null;
            nameText = null;
            amountText = null;
        }

        String departureDelayText;
        String arrivalDelayText;
        // The mask 0x3c0 covers the four delay bits. Worked example: a delay of "12" sets 0x80 and
        // 0x200, so both views get "12 " followed by the late string. A null delay sets 0x40 and
        // 0x100, so texts are first built from "null " and then dropped to null two lines below.
        if ((dirtyFlags & 0x3c0L) != 0L) {
            String delayPrefix = delay + " ";
            if ((dirtyFlags & 0xc0L) != 0L) {
                arrivalDelayText = delayPrefix + arrivalDelay.getResources().getString(R.string.late);
            } else {
                arrivalDelayText = null;
            }
            departureDelayText = (dirtyFlags & 0x300L) != 0L
                    ? delayPrefix + departureDelay.getResources().getString(R.string.late) : null;
            // Only the with-delay bits (0x80, 0x200) keep them: without a delay neither view tells one.
            arrivalDelayText = (dirtyFlags & 0x80L) != 0L ? arrivalDelayText : null;
            departureDelayText = (dirtyFlags & 0x200L) != 0L ? departureDelayText : null;
        } else {
            departureDelayText = null;
            arrivalDelayText = null;
        }
        // This mask guards the view writes, so only a pass triggered by 0x1 or 0x2 touches the
        // views.
        long bindDirty = dirtyFlags & 0x3L;
        if (bindDirty == 0L) {
            departureDelayText = null;
            arrivalDelayText = null;
        }

        if (bindDirty != 0L) {
            // The departure time text goes to mboundView13 and the fare total goes to fare. Every
            // other text goes to the view whose name matches its source, and the seven amenity
            // views get only their text color.
            TextViewBindingAdapter.setText(this.departureDelay, departureDelayText);
            TextViewBindingAdapter.setText(this.departureDate, departureDateText);
            TextViewBindingAdapter.setText(this.arrivalDate, arrivalDateText);
            TextViewBindingAdapter.setText(this.arrivalDelay, arrivalDelayText);
            TextViewBindingAdapter.setText(this.arrivalTime, arrivalTimeText);
            TextViewBindingAdapter.setText(this.trainCode, codeText);
            this.mboundView1.setTextColor(amenity0Color);
            TextViewBindingAdapter.setText(this.mboundView13, departureTimeText);
            this.mboundView2.setTextColor(amenity1Color);
            this.mboundView3.setTextColor(amenity2Color);
            this.mboundView4.setTextColor(amenity3Color);
            this.mboundView5.setTextColor(amenity4Color);
            this.mboundView6.setTextColor(amenity5Color);
            this.mboundView7.setTextColor(amenity6Color);
            TextViewBindingAdapter.setText(this.fare, totalText);
            TextViewBindingAdapter.setText(this.fareAmount, amountText);
            TextViewBindingAdapter.setText(this.fareName, nameText);
            TextViewBindingAdapter.setText(this.fareCost, costText);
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
            // This replaces all pending bits with 0x2, including a pending 0x1. That is enough,
            // because 0x2 alone passes every 0x3 check in executeBindings.
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field id returns false, so no observed-field change ever triggers a rebind
        // from here.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }
}
