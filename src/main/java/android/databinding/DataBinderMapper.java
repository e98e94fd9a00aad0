package android.databinding;

import android.view.View;

import com.DalveMex.app.R;
import com.DalveMex.app.databinding.LiveStationBinding;
import com.DalveMex.app.databinding.LiveStationBinding2;
import com.DalveMex.app.databinding.LiveTrackBinding;
import com.DalveMex.app.databinding.RouteListAdBinding;
import com.DalveMex.app.databinding.RouteListBinding;
import com.DalveMex.app.databinding.TrainDetailBinding;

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
        return 0;
    }

    String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }
}
