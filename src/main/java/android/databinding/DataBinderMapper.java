/*
 * Resolves data binding for the app's layouts. getDataBinder turns a layout resource id into a
 * binding built over the inflated root view. getLayoutId turns the tag on a layout's root view, of
 * the form "layout/<name>_0", back into that id. Both switches list the same layouts in the same
 * order, so every id found from a tag has a binding to build. Unknown ids and tags give null and 0
 * rather than throwing, and the class holds no state, so one instance can answer every lookup.
 */
package android.databinding;

import android.view.View;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.ActivityDashboardNewTwoBinding;
import com.DalveMex.app.databinding.ActivityMainBinding;
import com.DalveMex.app.databinding.ActivityPnrStatusBinding;
import com.DalveMex.app.databinding.ActivityRescheduleTrainsBinding;
import com.DalveMex.app.databinding.AvailableTrainsBinding;
import com.DalveMex.app.databinding.CancelTrainBinding2;
import com.DalveMex.app.databinding.CancelTrainBinding;
import com.DalveMex.app.databinding.CoachPositionBinding;
import com.DalveMex.app.databinding.DialogSpotTrainBinding;
import com.DalveMex.app.databinding.FindTrainBinding;
import com.DalveMex.app.databinding.FindtrainRowOfflineBinding;
import com.DalveMex.app.databinding.HistoryBinding;
import com.DalveMex.app.databinding.LiveStationBinding2;
import com.DalveMex.app.databinding.LiveStationBinding;
import com.DalveMex.app.databinding.LiveTrackBinding;
import com.DalveMex.app.databinding.OfflineTrainsBinding;
import com.DalveMex.app.databinding.RescheduleBinding;
import com.DalveMex.app.databinding.RouteListAdBinding;
import com.DalveMex.app.databinding.RouteListBinding;
import com.DalveMex.app.databinding.SeatAvailabilityBinding;
import com.DalveMex.app.databinding.SeatFareBinding;
import com.DalveMex.app.databinding.SpecialTrainBinding;
import com.DalveMex.app.databinding.SpecialTrainRowBinding;
import com.DalveMex.app.databinding.TrainDetailBinding;
import com.DalveMex.app.databinding.TrainDetailsRowBinding;
import com.DalveMex.app.databinding.TrainDetailsRowOnlineBinding;

/**
 * Hand-written stand-in for the class the data binding compiler generates: DataBindingUtil
 * creates it in its static initializer and asks it for the binding of each inflated layout.
 */
class DataBinderMapper {
    /** Read by ViewDataBinding's static initializer: the app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 16;

    /**
     * Needs no arguments or setup, because every lookup reads only its parameters and the R
     * constants.
     */
    public DataBinderMapper() {
    }

    /**
     * Builds the binding for a single-root layout by matching layoutId against the R.layout
     * constants, passing the component and the root view to the binding's constructor. The case
     * decides the binding class, not the names: activity_train_details gives a RouteListAdBinding
     * and activity_spot_station gives a TrainDetailBinding. Java case labels must be compile-time
     * constants, so the R.layout fields used here have to be final.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_dashboard_new_two:
                return new ActivityDashboardNewTwoBinding(component, view);
            case R.layout.dialog_spot_train:
                return new DialogSpotTrainBinding(component, view);
            case R.layout.activity_train_details:
                return new RouteListAdBinding(component, view);
            case R.layout.activity_main:
                return new ActivityMainBinding(component, view);
            case R.layout.history_row:
                return new HistoryBinding(component, view);
            case R.layout.activity_seat_availability:
                return new SeatAvailabilityBinding(component, view);
            case R.layout.activity_find_train:
                return new FindTrainBinding(component, view);
            case R.layout.activity_available_trains_actvity:
                return new AvailableTrainsBinding(component, view);
            case R.layout.available_tarins_row_new:
                return new SeatFareBinding(component, view);
            case R.layout.activity_offline_trains:
                return new OfflineTrainsBinding(component, view);
            case R.layout.findtrain_row_offline:
                return new FindtrainRowOfflineBinding(component, view);
            case R.layout.train_details_row:
                return new TrainDetailsRowBinding(component, view);
            case R.layout.activity_pnr_status:
                return new ActivityPnrStatusBinding(component, view);
            case R.layout.activity_coach_position:
                return new CoachPositionBinding(component, view);
            case R.layout.train_details_row_online:
                return new TrainDetailsRowOnlineBinding(component, view);
            case R.layout.cancel_train_row:
                return new CancelTrainBinding(component, view);
            case R.layout.activity_cancel_train:
                return new CancelTrainBinding2(component, view);
            case R.layout.rechedule_row_layout:
                return new RescheduleBinding(component, view);
            case R.layout.activity_reschedule_trains:
                return new ActivityRescheduleTrainsBinding(component, view);
            case R.layout.activity_special_train:
                return new SpecialTrainBinding(component, view);
            case R.layout.special_train_row:
                return new SpecialTrainRowBinding(component, view);
            case R.layout.live_statio_row:
                return new LiveStationBinding(component, view);
            case R.layout.live_station:
                return new LiveStationBinding2(component, view);
            case R.layout.activity_spot_station:
                return new TrainDetailBinding(component, view);
            case R.layout.activity_track_train:
                return new RouteListBinding(component, view);
            case R.layout.live_track_row:
                return new LiveTrackBinding(component, view);
        }
        // A layout id outside the switch, including 0, yields null rather than an exception, so a
        // layout with no binding class comes back as absent.
        return null;
    }

    /**
     * Ignores component, views and layoutId and returns null for every call.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return null;
    }

    /**
     * Maps the tag of an inflated root view to its layout id. The tag is the layout's file name
     * between "layout/" and the suffix "_0", so "layout/live_station_0" gives
     * R.layout.live_station.
     */
    int getLayoutId(String tag) {
        // Checking null first is needed because a switch on a null String throws a
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_dashboard_new_two_0":
                return R.layout.activity_dashboard_new_two;
            case "layout/dialog_spot_train_0":
                return R.layout.dialog_spot_train;
            case "layout/activity_train_details_0":
                return R.layout.activity_train_details;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/history_row_0":
                return R.layout.history_row;
            case "layout/activity_seat_availability_0":
                return R.layout.activity_seat_availability;
            case "layout/activity_find_train_0":
                return R.layout.activity_find_train;
            case "layout/activity_available_trains_actvity_0":
                return R.layout.activity_available_trains_actvity;
            case "layout/available_tarins_row_new_0":
                return R.layout.available_tarins_row_new;
            case "layout/activity_offline_trains_0":
                return R.layout.activity_offline_trains;
            case "layout/findtrain_row_offline_0":
                return R.layout.findtrain_row_offline;
            case "layout/train_details_row_0":
                return R.layout.train_details_row;
            case "layout/activity_pnr_status_0":
                return R.layout.activity_pnr_status;
            case "layout/activity_coach_position_0":
                return R.layout.activity_coach_position;
            case "layout/train_details_row_online_0":
                return R.layout.train_details_row_online;
            case "layout/cancel_train_row_0":
                return R.layout.cancel_train_row;
            case "layout/activity_cancel_train_0":
                return R.layout.activity_cancel_train;
            case "layout/rechedule_row_layout_0":
                return R.layout.rechedule_row_layout;
            case "layout/activity_reschedule_trains_0":
                return R.layout.activity_reschedule_trains;
            case "layout/activity_special_train_0":
                return R.layout.activity_special_train;
            case "layout/special_train_row_0":
                return R.layout.special_train_row;
            case "layout/live_statio_row_0":
                return R.layout.live_statio_row;
            case "layout/live_station_0":
                return R.layout.live_station;
            case "layout/activity_spot_station_0":
                return R.layout.activity_spot_station;
            case "layout/activity_track_train_0":
                return R.layout.activity_track_train;
            case "layout/live_track_row_0":
                return R.layout.live_track_row;
        }
        // Any tag not listed, including the right name with another suffix such as "_1", returns
        // 0.
        return 0;
    }

    /**
     * Turns a BR field id into its name. Only id 0 is known here and gives "_all"; every other id
     * gives null.
     */
    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
