/*
 * Drives the main search form and SeatAvailabilityActivity under Robolectric against the shared
 * Ui.Server, from picking stations, date and train through to the seat rows, the fares and
 * sharing. Before each test the database singleton is rebuilt and DataFileExporter.importData
 * fills its tables; some tests also call DataFileExporter.export before building the form.
 * Robolectric records started activities without launching them, so each one is caught from the
 * form's shadow and built from the captured intent. The expected seat rows and fares are fetched
 * from the same server, not written into the test.
 */
package com.DalveMex.app;

import static com.DalveMex.app.Ui.await;
import static com.DalveMex.app.Ui.inDays;
import static com.DalveMex.app.Ui.pick;
import static com.DalveMex.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.AvailabilityHolder;
import com.DalveMex.app.data.DataFileExporter;
import com.DalveMex.app.model.HistoryItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.OkHttpClient;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class SeatAvailabilityTest {
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();
    /**
     * The application context, shared by the database, the exporter and the Retrofit clients.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDatabase db;

    @Before
    public void fillTrainTable() throws Exception {
        // Cleared first, so db is a new handle for this test rather than one left by another test
        // class.
        AppDatabase.clearInstance();
        db = AppDatabase.getInstance(context);
        DataFileExporter.importData(context);
    }

    @After
    public void closeTables() {
        AppDatabase.clearInstance();
    }

    private static Intent awaitStarted(MainActivity main) throws InterruptedException {
        // Polls with peek, which leaves the intent queued, and then takes it with get, so later
        // checks see only activities started afterwards.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private void saveSearch(String train, String date) {
        // A saved search of type "s" from KSP to BWC with an empty class, the form in which the
        // history list offers it again.
        db.getHistoryDataDao().insert(new HistoryItem("KSP", "Kestrel Park", "Bayview Central", "BWC", date, train,
                "GN", "", "s"));
    }

    @Test
    public void aFullSearchIsSavedAndOpensTheSeatAvailabilityOfTheTrain() throws Exception {
        DataFileExporter.export(context);
        // Five saved searches for another train fill the history first, so a count still at five
        // after the new search means one was dropped to make room.
        for (int i = 0; i < 5; i++) {
            saveSearch("12953 - Bayview Mail", inDays(1));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BWC is picked as the start and KSP as the destination, the reverse of the trip, so the
        // swap below has something to undo.
        pick(main.binding.fromStationText, "Bay", "BWC");
        pick(main.binding.toStationText, "kes", "KSP");
        main.binding.swapButton.performClick();
        assertEquals("Kestrel Park", text(main.binding.fromStationText));
        assertEquals("Bayview Central", text(main.binding.toStationText));
        Ui.pickDate(main.binding.journeyDateText, LocalDate.now().plusDays(3));
        // inDays(3) is the text the date field shows for the day picked.
        assertEquals(inDays(3), text(main.binding.journeyDateText));
        pick(main.binding.trainNumberText, "1295", "12951");
        main.binding.searchButton.performClick();

        Intent started = awaitStarted(main);
        assertEquals(SeatAvailabilityActivity.class.getName(), started.getComponent().getClassName());
        // No class or quota was chosen on the form, yet the intent carries SL and GN.
        assertEquals("12951 KSP BWC " + inDays(3) + " SL GN", started.getStringExtra("trainNumber") + " "
                + started.getStringExtra("fromstationCode") + " " + started.getStringExtra("tostationCode") + " "
                + started.getStringExtra("tour_date") + " " + started.getStringExtra("class_name") + " "
                + started.getStringExtra("quota_name"));
        // The search is saved first among the recent ones, of which five are kept.
        await(() -> db.getHistoryDataDao().getRecentByType("s").size() == 5);
        // The newest entry is first, and its train is stored as "number - name", with the name
        // filled in even though only the number was picked.
        HistoryItem saved = db.getHistoryDataDao().getRecentByType("s").get(0);
        assertEquals("12951 - Kestrel Bayview Express", saved.getTrain());
        assertEquals("Kestrel Park", saved.getFromStationName());
    }

    @Test
    public void aRecentSearchRunsAgainAndShowsEachDaysSeatsChanceAndFare() throws Exception {
        // Dated two days ahead, the same day assertSeatsAsServerAnswers asks the server about.
        saveSearch("12951 - Kestrel Bayview Express", inDays(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The history list binds asynchronously, so the row is awaited before it is clicked.
        await(() -> main.binding.historyList.findViewHolderForAdapterPosition(0) != null);
        main.binding.historyList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The seat screen is built from the intent the history click started.
        SeatAvailabilityActivity seats = Robolectric.buildActivity(SeatAvailabilityActivity.class,
                awaitStarted(main)).setup().get();
        assertSeatsAsServerAnswers(seats, "SL");
        assertEquals("12951 Kestrel Bayview Express KSP Kestrel Park BWC Bayview Central",
                text(seats.binding.trainNumberText) + " " + text(seats.binding.trainNameText) + " "
                + text(seats.binding.fromStationCodeText) + " " + text(seats.binding.fromStationNameText) + " "
                + text(seats.binding.toStationCodeText) + " " + text(seats.binding.toStationNameText));

        // Another class reloads the days and the fare for it.
        seats.binding.classSpinner.setSelection(1);
        assertSeatsAsServerAnswers(seats, "3A");

        File screenshot = new File(Environment.getExternalStorageDirectory(), "Railway Info/screenshot.png");
        // Deleted first, so the length check shows this share wrote the file.
        screenshot.delete();
        Ui.share(seats);
        assertTrue(screenshot.length() > 0);
        // Sharing starts a chooser rather than a single target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(seats).getNextStartedActivity().getAction());
    }

    private void assertSeatsAsServerAnswers(SeatAvailabilityActivity seats, String travelClass) throws Exception {
        // Asks both Retrofit clients for the same train, stations, day and class, so the
        // expectations follow whatever the server answers.
        JsonArray days = RetrofitProvider.getIndianRailRetrofit(context).create(ApiServices.class)
                .getSeatAvailabiltyRxNewApi("12951", "KSP", "BWC", inDays(2), travelClass, "").blockingGet()
                .getAsJsonArray("Availability");
        String fare = RetrofitProvider.getRetrofit(context).create(ApiServices.class)
                .getPrice("KSP", "BWC", "19", "12951", travelClass, "GN", inDays(2)).blockingGet().get("fare").getAsString();
        JsonObject day = days.get(0).getAsJsonObject();
        // Waits until the header class, the fare shown after "Rs. " and the first row's status all
        // match these answers, so a reload after a class change is complete.
        await(() -> text(seats.binding.classText).equals(travelClass) && text(seats.binding.fareView).equals("Rs. " + fare)
                && seats.binding.recyclerView.findViewHolderForAdapterPosition(0) != null && day.get("Availability")
                .getAsString().equals(text(((AvailabilityHolder) seats.binding.recyclerView
                .findViewHolderForAdapterPosition(0)).statusText)));
        // One row per day in the server's answer.
        assertEquals(days.size(), seats.seatAdapter.getItemCount());
        AvailabilityHolder first = (AvailabilityHolder) seats.binding.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(inDays(2), text(first.dateText));
        // The prediction text is "CNF chance - " followed by the day's Confirm value.
        assertEquals("CNF chance - " + day.get("Confirm").getAsString(), text(first.predictionText));
    }

    @Test
    public void aSearchWithoutStationsOrAKnownTrainGoesNoFurther() throws Exception {
        DataFileExporter.export(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each click stops at the first missing field, in the order from station, to station,
        // train, and marks that field with an error.
        main.binding.searchButton.performClick();
        assertNotNull(main.binding.fromStationText.getError());
        pick(main.binding.fromStationText, "Kes", "KSP");
        main.binding.searchButton.performClick();
        assertNotNull(main.binding.toStationText.getError());
        pick(main.binding.toStationText, "Bay", "BWC");
        main.binding.searchButton.performClick();
        assertNotNull(main.binding.trainNumberText.getError());
        // A train number the server does not know gets its message, and no seat screen.
        main.binding.trainNumberText.setText("99999");
        main.binding.searchButton.performClick();
        assertEquals("Try Again Later", Ui.snackbarText(main));
        // Running the main looper idle lets any pending start be posted before checking that none
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
        // A failed search saves nothing to the history.
        assertTrue(db.getHistoryDataDao().getRecentByType("s").isEmpty());
    }

    @Test
    public void stationsAreAskedOfTheServerWhenNoStoredStationMatches() throws Exception {
        // No export here, so no stored station matches "Pin" or "Pine" and the form has to ask the
        // server.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While the station service is down, its answer (an HTTP error) adds nothing and breaks nothing.
        SERVER.get().setDown("v2/suggest-station/");
        try {
            // The client is cast to OkHttpClient to read its dispatcher: zero running calls means
            // the failed request has finished before the checks go on.
            OkHttpClient client = (OkHttpClient) RetrofitProvider.getRetrofit(context).callFactory();
            main.binding.fromStationText.setText("Pin");
            // lastStationQuery shows the typed text reached the lookup.
            await(() -> "Pin".equals(main.lastStationQuery) && client.dispatcher().runningCallsCount() == 0);
        } finally {
            SERVER.get().setDown();
        }
        // The error answer stored no station.
        assertNull(db.getStationNameDao().findStationName("PNV"));
        main.binding.fromStationText.setText("Pine");
        // With the service up, the answer for "Pine" is stored under PNV.
        await(() -> "Pinevale".equals(db.getStationNameDao().findStationName("PNV")));
        pick(main.binding.fromStationText, "Pine", "PNV");
        // Picking the suggestion fills both the field text and the form's fromStationCode.
        assertEquals("Pinevale PNV", text(main.binding.fromStationText) + " " + main.fromStationCode);
    }

    /** Fills the form as a user would, searches, and opens the result screen the form starts, answered. */
    private static SeatAvailabilityActivity search(MainActivity main, String from, String to, String train,
                                                   LocalDate date) throws Exception {
        // The station code serves as both the typed text and the entry picked.
        pick(main.binding.fromStationText, from, from);
        pick(main.binding.toStationText, to, to);
        Ui.pickDate(main.binding.journeyDateText, date);
        pick(main.binding.trainNumberText, train, train);
        main.binding.searchButton.performClick();
        SeatAvailabilityActivity seats = Robolectric.buildActivity(SeatAvailabilityActivity.class, awaitStarted(main))
                .setup().get();
        // The header shows the class once the server has answered.
        await(() -> !text(seats.binding.classText).isEmpty());
        return seats;
    }

    @Test
    public void aDayTheTrainDoesNotRunShowsTheAppsMessageAndNoRows() throws Exception {
        DataFileExporter.export(context);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 12430 runs on Mondays, Wednesdays and Fridays.
        SeatAvailabilityActivity seats = search(main, "RVJ", "LKS", "12430",
                LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY)));
        // The expected text keeps the app's typographic apostrophe and must match it exactly.
        assertEquals("Train doesn’t run on the date queried.", Ui.snackbarText(seats));
        // The adapter holds no rows for that day.
        assertEquals(0, seats.seatAdapter.getItemCount());
    }

    @Test
    public void aSecondSearchOnTheSameFormOpensInTheSecondTrainsClass() throws Exception {
        DataFileExporter.export(context);
        // The controller is kept so that the same form can be paused and resumed between two
        // searches.
        ActivityController<MainActivity> form = Robolectric.buildActivity(MainActivity.class).setup();
        // The first train opens in SL.
        assertEquals("SL", text(search(form.get(), "KSP", "SDN", "12617", LocalDate.now().plusDays(2)).binding.classText));
        // Pausing and resuming between the searches, as leaving the seat screen would, keeps the
        // same form instance.
        form.pause().resume();
        // 12430 has no SL, so it opens in its first class with seats; its own classes are offered.
        SeatAvailabilityActivity seats = search(form.get(), "RVJ", "LKS", "12430", LocalDate.now().plusDays(7));
        assertEquals("3A", text(seats.binding.classText));
        // The spinner offers three classes for 12430.
        assertEquals(3, seats.getSpinnerItems().size());
    }
}
