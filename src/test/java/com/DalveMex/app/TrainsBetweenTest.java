/*
 * Robolectric tests for finding trains between two stations, covering the search form
 * (FindTrainActivity) and the result list it starts, both talking to the rail server that the
 * Ui.Server rule runs for the class. The form test types station prefixes, picks suggestions,
 * swaps the fields and picks a date two days ahead. It then reads the started intent and the saved
 * history entry. The list tests build the list screen with list() and ask the same server directly
 * for the trains, fare and seats through the app's own Retrofit services. They compare those
 * answers with what the rows show, so no expected fare or status is written into the test.
 */
package com.DalveMex.app;

import static com.DalveMex.app.Ui.await;
import static com.DalveMex.app.Ui.inDays;
import static com.DalveMex.app.Ui.pick;
import static com.DalveMex.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.databinding.SeatFareBinding;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.model.HistoryItem;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class TrainsBetweenTest {
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after each test, so no test finds or leaves an AppDatabase instance
     * from another test.
     */
    @Before
    @After
    public void forgetTables() {
        AppDatabase.clearInstance();
    }

    /**
     * Starts the list screen for two station codes and the date two days ahead, in the dd-MM-yyyy
     * form that Ui.inDays writes.
     */
    private AvailableTrainsFromIndiarailwayApiActivity list(String from, String to) {
        Intent intent = new Intent(context, AvailableTrainsFromIndiarailwayApiActivity.class)
                .putExtra("from_station", from).putExtra("to_station", to).putExtra("date", inDays(2));
        return Robolectric.buildActivity(AvailableTrainsFromIndiarailwayApiActivity.class, intent).setup().get();
    }

    /**
     * Gives the binding of the row at a position, or null while the layout manager has not laid
     * that row out; the awaits below poll it until the row exists.
     */
    private static SeatFareBinding row(AvailableTrainsFromIndiarailwayApiActivity list, int position) {
        View item = list.binding.trainsRecyclerView.getLayoutManager().findViewByPosition(position);
        return item == null ? null : DataBindingUtil.getBinding(item);
    }

    @Test
    public void theFormSuggestsStationsSwapsThemAndOpensTheTrainsOfTheDate() throws Exception {
        FindTrainActivity form = Robolectric.buildActivity(FindTrainActivity.class).setup().get();
        // Searching with an empty form must set an error on the from field.
        form.binding.searchButton.performClick();
        assertNotNull(form.binding.fromStationText.getError());
        form.binding.fromStationText.requestFocus();
        // While the station service is down, its answer (an HTTP error) is told as a failure.
        SERVER.get().setDown("v2/suggest-station/");
        // The no-argument setDown() runs in finally, so the service comes back even when the await
        // fails, and the picks below are answered.
        try {
            form.binding.fromStationText.setText("Ba");
            await(() -> "Something is Wrong".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SERVER.get().setDown();
        }
        // "Bay" and "kes" are prefixes of Bayview Central and Kestrel Park; pick waits until every
        // suggestion starts with the typed text, then clicks the one with the given code.
        pick(form.binding.fromStationText, "Bay", "BWC");
        form.binding.toStationText.requestFocus();
        pick(form.binding.toStationText, "kes", "KSP");
        // After the swap, the from field holds Kestrel Park and the to field holds Bayview
        // Central, so the search must send KSP and then BWC.
        form.binding.swapButton.performClick();
        assertEquals("Kestrel Park", text(form.binding.fromStationText));
        assertEquals("Bayview Central", text(form.binding.toStationText));
        Ui.pickDate(form.binding.journeyDateText, LocalDate.now().plusDays(2));
        form.binding.searchButton.performClick();

        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(AvailableTrainsFromIndiarailwayApiActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("KSP BWC " + inDays(2), started.getStringExtra("from_station") + " "
                + started.getStringExtra("to_station") + " " + started.getStringExtra("date"));
        // The search also saves a history entry of type "F"; the newest one keeps the from name
        // and the to code.
        HistoryItem saved = AppDatabase.getInstance(context).getHistoryDataDao().getRecentByType("F").get(0);
        assertEquals("Kestrel Park", saved.getFromStationName());
        assertEquals("BWC", saved.getToStationCode());
        // The swapped-in to-station text was asked of the server too: its answer comes in here, not in the next test.
        OkHttpClient client = (OkHttpClient) RetrofitProvider.getRetrofit(context).callFactory();
        await(() -> client.dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void everyTrainIsListedWithItsFareSeatsRouteAndDetails() throws Exception {
        AvailableTrainsFromIndiarailwayApiActivity list = list("KSP", "BWC");
        // The trains are fetched straight from the server with the same service method, so the
        // test compares against whatever the server sends.
        JsonArray trains = RetrofitProvider.getIndianRailRetrofit(context).create(ApiServices.class)
                .getAvailableTrainsforRxIndianRailway("KSP", "BWC").blockingGet().getAsJsonArray("Trains");
        ApiServices api = RetrofitProvider.getRetrofit(context).create(ApiServices.class);
        // The fare for the first train, 12951, in class SL and quota GN on the same date; row 0
        // must show it as "RS-" followed by this value.
        String fare = api.getPrice("KSP", "BWC", "18", "12951", "SL", "GN", inDays(2)).blockingGet().get("fare")
                .getAsString();
        // Waits until every train is loaded, row 0 is laid out and its fare text is filled in.
        await(() -> list.trains.size() == trains.size() && row(list, 0) != null
                && text(row(list, 0).fare).equals("RS-" + fare));
        // The list keeps the server's order: position i holds the i-th TrainNo of the answer.
        for (int i = 0; i < trains.size(); i++) {
            assertEquals(trains.get(i).getAsJsonObject().get("TrainNo").getAsString(), list.trains.get(i).getTrainNumber());
        }
        SeatFareBinding first = row(list, 0);
        assertEquals("12951", text(first.statusLabel));

        String seats = api.getSeatAvailabiltyRx("12951", "KSP", "BWC", inDays(2), "SL", "GN").blockingGet()
                .getAsJsonArray("availability").get(0).getAsJsonObject().get("status").getAsString();
        // Tapping the seat view asks for availability; the row must then show "SL-" plus the first
        // status of the server's answer, and the view must be visible.
        first.seat.performClick();
        await(() -> text(row(list, 0).seat).equals("SL-" + seats) && row(list, 0).seat.getVisibility() == View.VISIBLE);

        // The route view opens the route screen with TRAINNO, and getDetails opens MainActivity
        // with the whole AvailableTrain as the serializable "value" extra.
        row(list, 0).route.performClick();
        Intent route = shadowOf(list).getNextStartedActivity();
        assertEquals(TrainRouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("12951", route.getStringExtra("TRAINNO"));
        row(list, 0).getDetails.performClick();
        Intent form = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("12951", ((AvailableTrain) form.getSerializableExtra("value")).getTrainNumber());

        // Ui.share clicks the share menu item, and the next started intent must be a chooser.
        Ui.share(list);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void aPairWithoutTrainsSaysSoAndCloses() throws Exception {
        // The reversed pair, BWC to KSP, which this test expects to have no trains: the screen
        // must toast "Try Again Later", finish and keep an empty list.
        AvailableTrainsFromIndiarailwayApiActivity list = list("BWC", "KSP");
        await(list::isFinishing);
        assertEquals("Try Again Later", ShadowToast.getTextOfLatestToast());
        assertTrue(list.trains.isEmpty());
    }
}
