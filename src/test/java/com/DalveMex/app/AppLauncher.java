/*
 * Drives the app one screen at a time under Robolectric. It resolves the launch intent and builds
 * and sets up that activity, prints it, grants any permission it asked for, and advances the main
 * looper. It then follows whatever activity the screen started, and the loop ends when a screen
 * starts nothing further.
 */
package com.DalveMex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as its host would, for the README's start command (not part of the test run):
 * the launcher activity the manifest names, the storage permission granted when the app asks, the
 * splash time let pass, and each screen the app starts in turn. Prints each screen as it shows,
 * with its visible texts. Expects the replacement server to be running.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        // Null if the manifest names no launcher activity, in which case the loop never runs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app);
        while (intent != null) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            Activity screen = controller.get();
            print(screen);
            ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
            if (request != null) {
                // One PERMISSION_GRANTED result per requested name, so the arrays line up as
                // onRequestPermissionsResult expects.
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                // Pausing and resuming lets code the screen runs on resume see the new permission
                // state.
                controller.pause().resume();
            }
            // Three seconds of looper time lets delayed posts such as the splash timer fire before
            // the next started screen is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = nextScreen(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Ui.texts joins the visible texts with "|", so empty pieces from adjacent or trailing
        // separators are skipped.
        for (String text : Ui.texts(screen.getWindow().getDecorView()).split("\\|")) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }
    }

    /** The app's next screen, passing over the permission request the host has answered. */
    private static Intent nextScreen(Activity screen) {
        Intent next;
        // Drains the recorded starts and skips the permission-dialog intent, so only a real screen
        // or null comes back.
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }
}
