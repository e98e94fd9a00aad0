package android.databinding;

import android.view.View;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.ActivityRescheduleTrainsBinding;
import com.DalveMex.app.databinding.CancelTrainBinding;
import com.DalveMex.app.databinding.CancelTrainBinding2;
import com.DalveMex.app.databinding.RescheduleBinding;
import com.DalveMex.app.databinding.RouteListAdBinding;
import com.DalveMex.app.databinding.SpecialTrainBinding;
import com.DalveMex.app.databinding.SpecialTrainRowBinding;
import com.DalveMex.app.databinding.TrainDetailsRowOnlineBinding;

/**
 * Hand-written stand-in for the class the data binding compiler generates: DataBindingUtil
 * creates it in its static initializer and asks it for the binding of each inflated layout.
 */
class DataBinderMapper {
    /** Read by ViewDataBinding's static initializer: the app's minSdkVersion. */
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_train_details:
                return new RouteListAdBinding(component, view);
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
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a <merge> root.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_train_details_0":
                return R.layout.activity_train_details;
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
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
