/*
 * Tests the offline dashboard against the shared test server, covering its download of the train
 * table, the import into the database and the screens that read it. Each test starts from a
 * cleared database singleton. @After removes the RxJava subscribe hook, closes the database and
 * clears it again, so neither leaks into the next test. The download tests control connectivity
 * and the server's failure switch, then replay activity lifecycles to trigger downloads. The
 * search tests skip the download and fill the tables through importOfflineData.
 */
package com.DalveMex.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.data.DataFileExporter;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import railserver.RailServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataTest {
    /**
     * Served by the shared test server, so the tests can count the CSV's rows and compare them
     * with what was imported.
     */
    private static final String CSV = "http://127.0.0.1:" + RailServer.PORT + "/offline_details.csv";
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    @Before
    public void clearDatabase() {
        AppDatabase.clearInstance();
    }

    @After
    public void closeDatabase() {
        // Removes the subscribe hook that the first test installs; left in place, it would run on
        // every Observable in later tests.
        RxJavaPlugins.setOnObservableSubscribe(null);
        // Closing before clearing releases the open database, rather than leaving the old instance
        // open when the reference is dropped.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        AppDatabase.clearInstance();
    }

    @Test
    public void firstOpenDownloadsAndImportsTheOfflineDataAndBackTwiceLeaves() throws Exception {
        // The download is written to its file (FileWriteEmitter, in Observable.create) off the main thread.
        List<Boolean> savedOnMain = new ArrayList<>();
        // Records, for every ObservableCreate subscription, whether it was made on the main
        // looper; the observer is returned unchanged, so nothing else is altered.
        RxJavaPlugins.setOnObservableSubscribe((source, observer) -> {
            if (source instanceof ObservableCreate) {
                savedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
            }
            return observer;
        });
        DashboardActivityNew activity = Robolectric.buildActivity(DashboardActivityNew.class).setup().get();
        AppDatabase db = AppDatabase.getInstance(activity);
        // The loading dialog was shown (the import may already be done) and closes once it is.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertNotNull(loading);

        Ui.await(() -> !loading.isShowing());
        // Exactly one such subscription happened, and it was off the main thread.
        assertEquals(List.of(false), savedOnMain);
        try (InputStream in = new URL(CSV).openStream()) {
            // Every row after the header line.
            assertEquals(new String(in.readAllBytes()).trim().split("\n").length - 1, db.getOfflineDataDao().getCount());
        }
        // Index 2 is the third stop of 12951's route in the imported table.
        assertEquals("Hillmore", db.getOfflineDataDao().getTrainsByNumber("12951").get(2).getCStation());
        try (InputStream in = activity.getAssets().open("stations.csv")) {
            assertEquals(new String(in.readAllBytes()).trim().split("\n").length - 1, db.getStationNameDao().countStations());
        }

        // A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill outside a real action
        // bar.
        Menu menu = new PopupMenu(activity, null).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Share Rate Exit", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " "
                + menu.getItem(2).getTitle());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.rate_appp));
        assertEquals("market://details?id=com.DalveMex.app", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Please click back again to close", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutNetworkShowsTheNoInternetDialogAndImportsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is the shadow's way to report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        DashboardActivityNew activity = Robolectric.buildActivity(DashboardActivityNew.class).setup().get();
        shadowOf(getMainLooper()).idle();

        // onCreate and onResume both ask; one dialog shows, and no download starts.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please connect to the internet to download the train data.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, AppDatabase.getInstance(activity).getOfflineDataDao().getCount());
    }

    @Test
    public void aFailedDownloadSaysSoAndReturningDownloadsAgain() throws Exception {
        // Makes the server fail requests for this file; the finally block turns failures off again
        // even if the wait throws, so later tests are not affected.
        SERVER.get().setDown("offline_details.csv");
        ActivityController<DashboardActivityNew> screen;
        try {
            screen = Robolectric.buildActivity(DashboardActivityNew.class).setup();
            // The loading dialog, shown first, closes.
            Ui.await(() -> !ShadowDialog.getShownDialogs().get(0).isShowing());
        } finally {
            SERVER.get().setDown();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please connect to the internet to download the train data.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, AppDatabase.getInstance(screen.get()).getOfflineDataDao().getCount());

        // A full background-and-return cycle is what triggers the second download attempt, now
        // that the server answers.
        screen.pause().stop().restart().start().resume();
        Dialog reloading = ShadowDialog.getLatestDialog();
        Ui.await(() -> !reloading.isShowing());
        assertTrue(AppDatabase.getInstance(screen.get()).getOfflineDataDao().getCount() > 0);
    }

    @Test
    public void returningTwiceWhileTheDownloadRunsImportsItOnceAndClosesItsDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<DashboardActivityNew> screen = Robolectric.buildActivity(DashboardActivityNew.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Each return runs onResume, which checks the data again while the first download may
        // still be running.
        screen.pause().stop().restart().start().resume();
        // Back again before the download is in.
        screen.pause().stop().restart().start().resume();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Ui.await(() -> shown.stream().noneMatch(Dialog::isShowing));
        // Two dialogs only: the second return added no loading dialog of its own.
        assertEquals(2, shown.size()); // the no-internet dialog and one loading dialog
        try (InputStream in = new URL(CSV).openStream()) {
            // The count equals the CSV rows exactly, so the import did not run twice and double
            // the table.
            assertEquals(new String(in.readAllBytes()).trim().split("\n").length - 1,
                    AppDatabase.getInstance(screen.get()).getOfflineDataDao().getCount());
        }
    }

    @Test
    public void searchListsTheTrainsBetweenTwoStationsAndATapShowsEveryStop() throws Exception {
        importOfflineData();
        DashboardActivityNew dashboard = Robolectric.buildActivity(DashboardActivityNew.class).setup().get();
        // Lets the dashboard's startup work finish before the fields are typed into.
        Ui.settle();
        ((TextView) dashboard.findViewById(R.id.from_station_text)).setText("Kestrel Park (KSP)");
        ((TextView) dashboard.findViewById(R.id.to_station_text)).setText("Hillmore (HLM)");
        dashboard.findViewById(R.id.search_button).performClick();
        Intent search = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("KSP", search.getStringExtra("from_station"));
        assertEquals("HLM", search.getStringExtra("to_station"));
        dashboard.findViewById(R.id.online_search_button).performClick();
        assertEquals(FindTrainActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        OfflineTrainsActivity trains = Robolectric.buildActivity(OfflineTrainsActivity.class, search).setup().get();
        Ui.settle();
        // 12617 leaves Kestrel Park too but never reaches Hillmore.
        List<String> rows = rows(trains.findViewById(R.id.train_recycler));
        // Three rows, in the order below, for the trains that reach Hillmore after leaving Kestrel
        // Park.
        assertEquals(3, rows.size());
        assertEquals("12951 Kestrel Bayview Express Kestrel Park - Bayview Central Departs 06:00", rows.get(0));
        assertTrue(rows.get(1).startsWith("22951 Elmfield Summer Special"));
        assertTrue(rows.get(2).startsWith("12953 Bayview Mail"));

        ((RecyclerView) trains.findViewById(R.id.train_recycler)).getChildAt(0).performClick();
        Intent details = shadowOf(trains).getNextStartedActivity();
        TrainDetailsActivity route = Robolectric.buildActivity(TrainDetailsActivity.class, details).setup().get();
        Ui.settle();
        assertEquals("Kestrel Park-Bayview Central (06:00-14:30)",
                ((TextView) route.findViewById(R.id.details)).getText().toString());
        List<String> stops = rows(route.findViewById(R.id.recycler_view));
        assertEquals(4, stops.size());
        // Each stop row joins the name, the code, the arrival and departure times and the distance
        // in km.
        assertEquals("Riverton Junction RVJ Arrival 08:50 Departure 08:55 Km 164", stops.get(1));
        assertEquals("Bayview Central BWC Arrival 14:30 Departure 14:30 Km 478", stops.get(3));
    }

    @Test
    public void showsTheEmptyViewWhenNoTrainRunsFromTheFirstStationToTheSecond() throws Exception {
        importOfflineData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainsActivity.class)
                .putExtra("from_station", "HLM").putExtra("to_station", "KSP");
        OfflineTrainsActivity trains = Robolectric.buildActivity(OfflineTrainsActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, trains.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, trains.findViewById(R.id.train_recycler).getVisibility());
    }

    /** Fills the tables as a finished download does: the bundled stations and the server's CSV. */
    private static void importOfflineData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The CSV is copied to a local file first, because this exporter overload reads from a
        // File.
        File csv = File.createTempFile("offline_details", ".csv");
        try (InputStream in = new URL(CSV).openStream()) {
            Files.copy(in, csv.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The single-argument call comes first, and the call with the file follows it.
        DataFileExporter.export(app);
        DataFileExporter.export(app, csv);
    }

    /** The texts of each row of a list, joined with spaces. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // trim() removes the trailing space that texts() adds after the last TextView.
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    /**
     * Unlike shown() in the live screen tests, visibility is not checked, so hidden texts are
     * included too.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text is followed by one space, so the texts of a row come out space-separated.
            return ((TextView) view).getText().toString().trim() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
