/*
 * Drives the splash screen and the home screen under Robolectric against the shared test server,
 * and checks that each entry starts the right screen with the right extras. Each test starts with
 * a fresh database singleton that is filled from the exporter, and then builds a home screen. Most
 * tests click an entry, then use Ui.await to poll until a started intent appears or a message
 * shows, and then read that intent with next(). The server clock is a shared setting that one test
 * fixes, so @After puts the system clock back.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.data.DataFileExporter;
import com.DalveMex.app.data.PermissionHelper;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.PassengerRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** The splash and the home screen: each entry reaches its screen with the right data. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One server for the whole class; its state, such as the clock, carries from test to test
     * unless it is reset.
     */
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    private DashboardActivityNew_two home;

    @Before
    public void openHome() throws Exception {
        // Drops any cached database so the tables this test fills are not mixed with an earlier
        // test's instance.
        AppDatabase.clearInstance();
        // Both exporter calls run before the home screen is built, so its train and station
        // pickers find the rows these tests pick.
        DataFileExporter.importData(RuntimeEnvironment.getApplication());
        DataFileExporter.export(RuntimeEnvironment.getApplication());
        home = Robolectric.buildActivity(DashboardActivityNew_two.class).setup().get();
    }

    @After
    public void closeDatabase() {
        AppDatabase.clearInstance();
        // The station test fixes the server clock; putting the system clock back keeps later tests
        // in the class from seeing that fixed time.
        SERVER.get().setClock(Clock.systemDefaultZone());
    }

    private Intent next() {
        // Takes the intent off the shadow's queue, so a second call returns the next one, or null
        // when nothing else was started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        // Compares class names, so the test only needs the intent's component and not a resolvable
        // activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void splashFillsTheTrainListAsksForStorageThenOpensHome() throws Exception {
        // The splash must fill the train table itself, so it starts from an empty database
        // singleton rather than the one openHome filled.
        AppDatabase.clearInstance();
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Starts at -1 so that the header line is not counted: a file with a header and 40 rows
        // ends at 40.
        int bundled = -1;
        try (BufferedReader trains = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("trains.csv")))) {
            while (trains.readLine() != null) {
                bundled++;
            }
        }
        assertEquals(bundled, AppDatabase.getInstance(splash.get()).getTrainCodeDao().countTrains());

        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_CODE, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Answers the storage request as granted, and the pause and resume then give the splash
        // the return to the foreground that follows a real permission dialog.
        splash.get().onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        splash.pause().resume();
        // Idling the looper for 2.5 s lets any delayed start of the home screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertOpens(DashboardActivityNew_two.class, next);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashClosesWhenStorageIsRefused() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        splash.get().onRequestPermissionsResult(PermissionHelper.REQUEST_CODE, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // A refusal finishes the splash at once, before any delay has run.
        assertTrue(splash.get().isFinishing());
        // Idling past the delay proves that a late start of the home screen does not happen
        // either.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Only the permission request was started, not the home screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(splash.get()).getNextStartedActivity().getAction());
        // A second read that returns null shows that the permission request was the only intent
        // started.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void pnrNumberOpensItsStatus() throws Exception {
        home.binding.pnrNumberText.setText("4512367890");
        home.binding.pnrButton.performClick();
        // peek leaves the intent queued, so next() below can still take it once the PNR lookup
        // answers.
        Ui.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent intent = next();
        assertOpens(PnrStatusActivity.class, intent);
        assertEquals("4512367890", intent.getStringExtra("pnrNumber"));
        PassengerRequest pnr = (PassengerRequest) intent.getSerializableExtra("Data");
        // These values come from the test server's answer for this PNR, and they are passed
        // through as a serialized PassengerRequest.
        assertEquals("12951", pnr.getTrainNumber());
        assertEquals(2, pnr.getPassengers().size());
    }

    @Test
    public void unknownPnrGivesTheAppsMessage() throws Exception {
        home.binding.pnrNumberText.setText("4512360000");
        home.binding.pnrButton.performClick();
        Ui.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        // The status screen opens without passengers, asks for them itself and is told no.
        Robolectric.buildActivity(PnrStatusActivity.class, next()).setup();
        // Waits for the status screen's own request to fail and show its toast.
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Try Again Later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stationOpensItsLiveArrivalsAndAnUnknownOneGivesTheMessage() throws Exception {
        // A Monday, 06:30: two trains are due at Riverton Junction within four hours.
        ZoneId zone = ZoneId.systemDefault();
        SERVER.get().setClock(Clock.fixed(LocalDateTime.of(2025, 1, 13, 6, 30).atZone(zone).toInstant(), zone));
        Ui.pick(home.binding.stationQueryText, "Riv", "RVJ");
        home.binding.liveStationButton.performClick();
        Ui.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = next();
        assertOpens(LiveStationActivity.class, intent);
        // The server, at the fixed time, returns exactly the two trains due, and they reach the
        // live station screen in the "Data" extra.
        assertEquals(2, ((LiveStationData) intent.getSerializableExtra("Data")).getStationList().size());

        // Sets the query field directly to a code that no station has, without going through the
        // picker.
        home.stationQuery = "ZZZ";
        home.binding.liveStationButton.performClick();
        Ui.await(() -> Ui.texts(home.binding.getRoot()).contains("Some thing is wrong! try later..."));
        // The failure shows a message inside the home screen and starts nothing.
        assertNull(next());
    }

    @Test
    public void trainRouteStationAndDateOpenTheSpotScreen() throws Exception {
        Ui.pick(home.binding.trainQueryText, "1295", "12951");
        home.binding.spotTrainButton.performClick();
        // The spot button opens a station dialog once the route has loaded, so the test waits for
        // it to show.
        Ui.await(() -> home.dialog != null && home.dialog.isShowing());

        // Row 0 only asks for a station: the dialog stays open.
        home.dialogBinding.submitButton.performClick();
        assertEquals("Select Station", ((TextView) home.dialogBinding.stationSpinner.getSelectedView()).getError());
        assertTrue(home.dialog.isShowing());

        // Row 2 of the route spinner is Riverton Junction (RVJ), as the extras below confirm.
        home.dialogBinding.stationSpinner.setSelection(2);
        // Runs the spinner's selection callback before submitting, so the chosen station is the
        // one read.
        shadowOf(Looper.getMainLooper()).idle();
        home.dialogBinding.submitButton.performClick();
        Intent intent = next();
        assertOpens(SpotStationActivity.class, intent);
        assertEquals("12951", intent.getStringExtra("trainNumber"));
        assertEquals("RVJ", intent.getStringExtra("station"));
        assertEquals("Riverton Junction", intent.getStringExtra("stationName"));
        // With no date chosen, the date extra is today's date in the format that Ui.inDays(0)
        // gives.
        assertEquals(Ui.inDays(0), intent.getStringExtra("date"));
    }

    @Test
    public void trainAndCoachEntriesAndThePlainEntriesOpenTheirScreens() throws Exception {
        Ui.pick(home.binding.trainQueryText, "1295", "12951");
        home.binding.liveTrainButton.performClick();
        Ui.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertOpens(TrackTrainActivity.class, next());

        // Picking by a name prefix still yields the train number, which the coach screen gets as
        // "data".
        Ui.pick(home.binding.coachTrainNumberText, "Bay", "12953");
        home.binding.coachButton.performClick();
        Intent coach = next();
        assertOpens(CoachPositionActivity.class, coach);
        assertEquals("12953", coach.getStringExtra("data"));

        // This array and screens below are parallel: entries[i] must start screens[i], so both
        // must keep the same length and order.
        TextView[] entries = {home.binding.seatAvailabilityButton, home.binding.findTrainButton,
                home.binding.offlineButton, home.binding.cancelledButton, home.binding.rescheduledButton,
                home.binding.specialButton};
        Class<?>[] screens = {MainActivity.class, FindTrainActivity.class, DashboardActivityNew.class,
                CancelTrainActivity.class, RescheduleTrainsActivity.class, SpecialTrainActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceLeaves() {
        // The first press only warns with a toast and keeps the screen open.
        home.onBackPressed();
        assertEquals("Please click back again to close", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
