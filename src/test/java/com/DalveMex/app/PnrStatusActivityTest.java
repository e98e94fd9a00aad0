/*
 * Drives PnrStatusActivity under Robolectric against the shared Ui.Server and checks the header,
 * the passenger rows, the highlighted coach, sharing, and the messages shown when services fail.
 * Each test builds an Intent that carries a PassengerRequest under "Data" and the PNR under
 * "pnrNumber". The request is either filled from the server's own status answer, as the home
 * screen would fill it, or left empty so the activity fetches the status itself. Every test then
 * polls with Ui.await until the asynchronous answers are on screen, and only then asserts.
 */
package com.DalveMex.app;

import static com.DalveMex.app.Ui.await;
import static com.DalveMex.app.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.CoachPositionHolder;
import com.DalveMex.app.adapter.PassengerStatusHolder;
import com.DalveMex.app.model.Passenger;
import com.DalveMex.app.model.PassengerRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Every test shares one SERVER, so a test that takes services down brings them back with setDown()
 * in a finally block; otherwise later tests in the class would meet failing services.
 */
@RunWith(RobolectricTestRunner.class)
public class PnrStatusActivityTest {
    /**
     * As a ClassRule it wraps the whole class, so its state, including the clock set below and any
     * service taken down, carries over from one test to the next.
     */
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    @BeforeClass
    public static void setClock() {
        // The same system zone builds the instant and the clock, so the server's local time is the
        // fixed moment on any machine, and day-dependent answers such as waiting-list chances stay
        // the same from run to run.
        ZoneId zone = ZoneId.systemDefault();
        SERVER.get().setClock(Clock.fixed(LocalDateTime.of(2025, 3, 10, 10, 0).atZone(zone).toInstant(), zone));
    }

    /** The PNR as the home screen's PNR entry hands it on: filled from the v2/pnr-status answer. */
    private static PassengerRequest homeData(String pnr) throws Exception {
        // Uses the app's own Retrofit client and reads the raw body as a string so that org.json
        // can parse it here; Retrofit gives a null body for an error answer, and string() would
        // then throw.
        JSONObject json = new JSONObject(RetrofitProvider.getRetrofit(RuntimeEnvironment.getApplication())
                .create(ApiServices.class).getPnrStatus(pnr).execute().body().string());
        PassengerRequest data = new PassengerRequest();
        data.setFromStationCode(json.getJSONObject("from_station").getString("code"));
        data.setFromStationName(json.getJSONObject("from_station").getString("name"));
        data.setToStationCode(json.getJSONObject("to_station").getString("code"));
        data.setToStationName(json.getJSONObject("to_station").getString("name"));
        // Only the class code is kept, which the header later shows after "Class :- ".
        data.setJourneyClass(json.getJSONObject("journey_class").getString("code"));
        data.setDateOfJourney(json.getString("doj"));
        data.setTrainName(json.getJSONObject("train").getString("name"));
        data.setTrainNumber(json.getJSONObject("train").getString("number"));
        data.setChartPrepared(json.getBoolean("chart_prepared"));
        List<Passenger> passengers = new ArrayList<>();
        JSONArray list = json.getJSONArray("passengers");
        for (int i = 0; i < list.length(); i++) {
            JSONObject p = list.getJSONObject(i);
            // The fourth constructor argument is passed as null, so this helper puts no chance
            // percentage into the request.
            passengers.add(new Passenger(p.getString("no"), p.getString("booking_status"), p.getString("current_status"), null));
        }
        data.setPassengers(passengers);
        return data;
    }

    private static PnrStatusActivity start(PassengerRequest data, String pnr) {
        // These two extra keys are the ones the activity reads; an empty PassengerRequest under
        // "Data" makes the activity fetch the status itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PnrStatusActivity.class)
                .putExtra("Data", data).putExtra("pnrNumber", pnr);
        // setup() runs the activity through create, start, resume and visible, but network answers
        // may still be pending when it returns.
        return Robolectric.buildActivity(PnrStatusActivity.class, intent).setup().get();
    }

    /** The booking, current status and chance texts of each passenger row. */
    private static String rows(PnrStatusActivity activity) {
        StringBuilder rows = new StringBuilder();
        RecyclerView list = activity.binding.passengerList;
        // Every adapter position must already have a bound row, since
        // findViewHolderForAdapterPosition gives null for a position with no bound view.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PassengerStatusHolder row = (PassengerStatusHolder) list.findViewHolderForAdapterPosition(i);
            // Each row becomes "booking current chance;", e.g. "GNWL/4/GN CNF/S2/36/GN 100%;".
            rows.append(text(row.bookingStatusText)).append(' ').append(text(row.currentStatusText)).append(' ')
                    .append(text(row.confirmationText)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void showsAChartPreparedPnrFromTheHomeScreenWithItsCoachAndShares() throws Exception {
        PnrStatusActivity activity = start(homeData("4512367890"), "4512367890");
        // Waits for both the coach adapter and the arrival time, because the coach strip and the
        // timings come from separate services, which may answer in either order.
        await(() -> activity.coachAdapter != null && !text(activity.binding.arrivalTime).isEmpty());

        assertEquals("12951 Kestrel Bayview Express", text(activity.binding.trainNumber) + " " + text(activity.binding.trainName));
        assertEquals("KSP BWC", text(activity.binding.sourceCode) + " " + text(activity.binding.destinationCode));
        assertEquals("Journey Date :- 10-03-2025", text(activity.binding.journeyDate));
        assertEquals("Class :- SL", text(activity.binding.travelClass));
        assertEquals("Chart Prepared", text(activity.binding.chartStatus));
        // With the home screen's data, the times come from the v2/between/ service; the
        // down-service test below shows dashes when only that service fails.
        assertEquals("06:00 14:30", text(activity.binding.departureTime) + " " + text(activity.binding.arrivalTime));
        // The second passenger was booked on the waiting list but is now confirmed, so the row
        // shows 100%.
        assertEquals("CNF/S2/33/GN CNF/S2/33/GN 100%;GNWL/4/GN CNF/S2/36/GN 100%;", rows(activity));

        // The first passenger's coach, S2, third from the engine, is highlighted in the strip.
        CoachPositionHolder s2 = (CoachPositionHolder) activity.binding.coachRecyclerView.findViewHolderForAdapterPosition(2);
        // Position 1 is S1, the coach next to S2; it must not carry the theme background, which
        // shows that only the passenger's coach is marked.
        CoachPositionHolder s1 = (CoachPositionHolder) activity.binding.coachRecyclerView.findViewHolderForAdapterPosition(1);
        int theme = ContextCompat.getColor(activity, R.color.apptheme_color);
        assertEquals("S2", text(s2.codeText));
        assertEquals(theme, ((ColorDrawable) s2.codeText.getBackground()).getColor());
        assertFalse(s1.codeText.getBackground() instanceof ColorDrawable);

        // Clicking the share item is expected to start a chooser whose EXTRA_INTENT holds the
        // actual ACTION_SEND intent.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The image goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.DalveMex.app.provider", share.getData().getAuthority());
        // The screenshot is written under external storage before sharing, and a non-zero length
        // shows it has content.
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "Railway Info/screenshot.png").length() > 0);
    }

    @Test
    public void showsTheServersChanceForEachWaitingListPassenger() throws Exception {
        PnrStatusActivity activity = start(homeData("4512367891"), "4512367891");
        // Two chances means two '%' signs: "x 32%;y 30%;" splits on '%' into three pieces, so this
        // waits until both rows have their chance.
        await(() -> rows(activity).split("%").length == 3 && !text(activity.binding.arrivalTime).isEmpty());

        // The text is matched exactly as the app shows it, spelling included.
        assertEquals("Chart not Prepare", text(activity.binding.chartStatus));
        assertEquals("21:30 07:15", text(activity.binding.departureTime) + " " + text(activity.binding.arrivalTime));
        // 3A, two days ahead: 128 seats x 0.10 x 3 / 10 = 3.84 releases against WL 12 and WL 13.
        assertEquals("GNWL/35/GN GNWL/12/GN 32%;GNWL/36/GN GNWL/13/GN 30%;", rows(activity));
        // A 32% chance is shown in the red colour resource.
        assertEquals(ContextCompat.getColor(activity, R.color.red),
                ((PassengerStatusHolder) activity.binding.passengerList.findViewHolderForAdapterPosition(0))
                        .confirmationText.getCurrentTextColor());
    }

    @Test
    public void fetchesTheStatusItselfWhenTheHomeScreenHasNone() throws Exception {
        // No status comes from the home screen, so the activity asks the server itself.
        PnrStatusActivity activity = start(new PassengerRequest(), "4512367892");
        // Waits for a chance on the single row as well as the timings, which arrive from a
        // separate call.
        await(() -> rows(activity).contains("%") && !text(activity.binding.arrivalTime).isEmpty());

        assertEquals("RVJ BWC", text(activity.binding.sourceCode) + " " + text(activity.binding.destinationCode));
        assertEquals("Journey Date :- 11-03-2025", text(activity.binding.journeyDate));
        assertEquals("Chart not Prepare", text(activity.binding.chartStatus));
        // This path asks for the train's own times, from its origin to its terminus.
        assertEquals("06:00 14:30", text(activity.binding.departureTime) + " " + text(activity.binding.arrivalTime));
        // The one passenger moved from the waiting list to RAC and is shown at 100%.
        assertEquals("GNWL/5/GN RAC/3/GN 100%;", rows(activity));
    }

    @Test
    public void servicesThatAreDownLeaveDashesForTheTimesAndTellOfTheCoaches() throws Exception {
        PassengerRequest data = homeData("4512367890");
        // Takes down the timings service and the coach layout service together, so one start shows
        // both failures.
        SERVER.get().setDown("v2/between/", "api/v2/CoachLayout/");
        try {
            PnrStatusActivity activity = start(data, "4512367890");
            // A failed timings call leaves "-" in place of the time, and the coach failure is
            // reported in a toast.
            await(() -> "-".equals(text(activity.binding.arrivalTime)) && ShadowToast.getTextOfLatestToast() != null);
            // The expected string keeps the app's own spelling, so it must change together with
            // the app's text.
            assertEquals("Coach Positon not Available", ShadowToast.getTextOfLatestToast());

            // Without the home screen's status, the train's own times come from another service.
            SERVER.get().setDown("api/v2/TrainInformation/");
            PnrStatusActivity fetched = start(new PassengerRequest(), "4512367892");
            await(() -> "-".equals(text(fetched.binding.arrivalTime)));
            // The stations still show because they come from the status answer, not from the
            // timings service.
            assertEquals("RVJ BWC", text(fetched.binding.sourceCode) + " " + text(fetched.binding.destinationCode));

            // With the status service itself down, the activity can fill nothing and shows its
            // generic toast.
            SERVER.get().setDown("api/v2/PNRCheck/");
            PnrStatusActivity unchecked = start(new PassengerRequest(), "4512367892");
            await(() -> "Something is Wrong".equals(ShadowToast.getTextOfLatestToast()));
            // The header stays empty when the status call fails.
            assertEquals("", text(unchecked.binding.trainNumber));
        } finally {
            // Called with no paths in the finally block, so the other tests sharing SERVER find
            // every service up again.
            SERVER.get().setDown();
        }
    }

    @Test
    public void anUnknownPnrGivesTheAppsMessage() throws Exception {
        // The server does not know this PNR.
        PnrStatusActivity activity = start(new PassengerRequest(), "4512360000");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // An unknown PNR gives "Try Again Later", unlike the "Something is Wrong" toast shown when
        // the status service is down.
        assertEquals("Try Again Later", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity.binding.trainNumber));
    }
}
