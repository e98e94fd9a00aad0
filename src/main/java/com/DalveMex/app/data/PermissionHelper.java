/*
 * Starts the system permission dialog for WRITE_EXTERNAL_STORAGE on the given activity. The call
 * returns at once, and the user's answer arrives later.
 */
package com.DalveMex.app.data;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Asks for the storage permission, which the offline download and the screenshots need. The
 * answer comes back to the activity's onRequestPermissionsResult with request code 4.
 */
public class PermissionHelper {
    /**
     * The activity must compare its requestCode with this value to recognise the answer.
     */
    public static final int REQUEST_CODE = 4;

    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CODE);
    }
}
