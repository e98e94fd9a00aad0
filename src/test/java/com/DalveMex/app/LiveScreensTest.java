/*
 * Checks what the live station, spot train and live train screens show when they are fed real
 * answers from the test server at a fixed server clock. Choreographer frames are paused before
 * each test, and the waits pass FRAME so that each polling round moves the clock and lets a paused
 * frame draw. The helpers read the screens as users see them: shown() lists visible texts depth
 * first, textColor() gives the colour of the first view with a given text, and color() resolves a
 * colour resource. Live train tests first run TrackTrainCallback on a plain activity, then build
 * TrackTrainActivity from the intent that it started.
 */
package com.DalveMex.app;

import static com.DalveMex.app.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.data.Fare;
import com.DalveMex.app.databinding.LiveTrackBinding;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.LiveTrack;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** The live station, spot train and live train screens against the server, its clock set. */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {
    /**
     * Shared by every test here; setClock changes its clock, and each test that depends on the
     * time sets it first.
     */
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();
    /** The waits move the clock on by 20 ms a round, so the paused frames run. */
    private static final Duration FRAME = Duration.ofMillis(20);

    /** Frames run only as the test moves the clock, so endless pulses do not run it on by seconds. */
    @Before
    public void pauseFrames() {
        // Without this, list rows laid out by frame callbacks would not bind until the clock is
        // moved, which is why each wait here passes FRAME.
        ShadowChoreographer.setPaused(true);
    }

    /** Sets the server's clock to a day of January 2025 (the 13th is a Monday). */
    private static void setClock(int day, int hour, int minute) {
        // The zone is the one that the server clock is built with, so the hour and minute given
        // are local wall-clock times on the server.
        ZoneId zone = ZoneId.systemDefault();
        SERVER.get().setClock(Clock.fixed(LocalDateTime.of(2025, 1, day, hour, minute).atZone(zone).toInstant(), zone));
    }

    /** The texts the view shows, in layout order. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a GONE parent is
        // still listed.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        // The loop test also guards the cast: plain views have no children to walk.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static int textColor(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view holds the text, so a missing label fails
        // the test rather than giving a colour.
        return ((TextView) found.get(0)).getCurrentTextColor();
    }

    private static int color(int id) {
        // Resolves a colour resource to the ARGB int that text and background colours are compared
        // against.
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void liveStationListsTheTrainsDueWithTheirTimesAndLateMark() throws Exception {
        setClock(13, 6, 30);
        // Fetches the station data synchronously with execute(), so the activity gets the same
        // "Data" extra that the home screen would pass.
        LiveStationData data = RetrofitProvider.getRetrofit(RuntimeEnvironment.getApplication())
                .create(ApiServices.class).getLiveStation("RVJ").execute().body();
        LiveStationActivity activity = Robolectric.buildActivity(LiveStationActivity.class,
                new Intent().putExtra("Data", data)).setup().get();
        RecyclerView list = activity.binding.stationRecycler;
        // Waits for the second row's texts as well as for two children, since rows are laid out
        // before they are bound.
        await(FRAME, () -> list.getChildCount() == 2 && !shown(list.getChildAt(1)).get(0).isEmpty());

        // An equal expected and actual time (07:00 and 07:00) gives "On Time"; 08:50 against 08:56
        // gives "Delay".
        assertEquals(List.of("12430", "Lakeside Intercity", "Expected", "07:00", "Actual", "07:00", "On Time"),
                shown(list.getChildAt(0)));
        assertEquals(List.of("12951", "Kestrel Bayview Express", "Expected", "08:50", "Actual", "08:56", "Delay"),
                shown(list.getChildAt(1)));
        TextView onTime = list.getChildAt(0).findViewById(R.id.status_text);
        TextView late = list.getChildAt(1).findViewById(R.id.status_text);
        // The status label's background shows this as a ColorDrawable: green when on time, red
        // when late.
        assertEquals(color(R.color.green), ((ColorDrawable) onTime.getBackground()).getColor());
        assertEquals(color(R.color.red), ((ColorDrawable) late.getBackground()).getColor());
    }

    /** Opens the spot screen as the home screen's station dialog does. */
    private static SpotStationActivity openSpot(String station, String stationName, String date) {
        // Every call uses train 16325 and its from-to pair; only the station and the date change
        // between tests.
        Intent intent = new Intent().putExtra("date", date).putExtra("station", station)
                .putExtra("trainNumber", "16325").putExtra("from-to", "HLM-LKS")
                .putExtra("stationName", stationName);
        return Robolectric.buildActivity(SpotStationActivity.class, intent).setup().get();
    }

    @Test
    public void spotScreenShowsWhereTheTrainIsAgainstTheStation() throws Exception {
        setClock(14, 11, 36); // a Tuesday; 16325 runs Tue, Thu, Sat and Sun, 30 min late at PNV
        SpotStationActivity activity = openSpot("PNV", "Pinevale", "14-01-2025");
        // Waits until the live status has been bound, which the train code showing marks.
        await(FRAME, () -> "16325".contentEquals(activity.binding.trainCode.getText()));

        View root = activity.binding.getRoot();
        assertEquals("Spot Train at Pinevale", activity.getTitle().toString());
        List<String> texts = shown(root);
        // subList skips the visible texts between these groups, so only these positions are
        // pinned.
        assertEquals(List.of("16325", "Marigold Passenger"), texts.subList(0, 2));
        assertEquals(List.of("At", "Pinevale", "PNV", "Arrived at Pinevale (PNV) at 11:35, 30 min late"),
                texts.subList(4, 8));
        // The empty text sits in the departure date's slot, and trim() keeps it as an empty
        // string.
        assertEquals(List.of("Arrival", "11:35", "14-01-2025", "30 min late", "Departure", "11:40", "", "30 min late"),
                texts.subList(11, 19));
        // Each running-day label is coloured: red for Monday, a day that 16325 does not run, and
        // green for the days it runs.
        assertEquals(color(R.color.red), textColor(root, "MON"));
        assertEquals(color(R.color.green), textColor(root, "TUE"));
        assertEquals(color(R.color.green), textColor(root, "SUN"));
    }

    @Test
    public void spotScreenTellsOfAStationNotOnTheRoute() throws Exception {
        setClock(14, 11, 36);
        SpotStationActivity activity = openSpot("KSP", "Kestrel Park", "14-01-2025");
        // Ui.snackbarText reads the message the screen shows when the station is not on the
        // train's route.
        assertEquals("No data available", Ui.snackbarText(activity));
        // no live status came, so no delay is told
        assertEquals("", Ui.text(activity.binding.arrivalDelay) + Ui.text(activity.binding.departureDelay));
    }

    @Test
    public void spotScreenTellsOfADayTheTrainDoesNotRun() throws Exception {
        setClock(14, 11, 36);
        // The date is a Monday, a day that 16325 does not run, so the screen refuses to track even
        // though the clock is a Tuesday.
        assertEquals("This Train can't track right now.", Ui.snackbarText(openSpot("PNV", "Pinevale", "13-01-2025")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveTrainLauncherOpensTheRouteWithTheTrainMarked() throws Exception {
        setClock(13, 9, 0); // 12951 stands at RVJ: in at 08:56, out at 09:01
        // A bare Activity is enough as the launcher, since only the intent that TrackTrainCallback
        // starts is checked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new TrackTrainCallback(home).track("12951", "13-01-2025");
        await(FRAME, () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TrackTrainActivity.class.getName(), intent.getComponent().getClassName());
        // The "Value" extra carries the four stops of the route, and "trinDetails" carries the
        // train's current stop.
        assertEquals(4, ((List<LiveTrack>) intent.getSerializableExtra("Value")).size());
        assertEquals("RVJ", ((Fare) intent.getSerializableExtra("trinDetails")).getCurrentStation());

        TrackTrainActivity activity = Robolectric.buildActivity(TrackTrainActivity.class, intent).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // Only three rows are laid out because the list starts scrolled to the current stop; the
        // wait includes the last row's binding.
        await(FRAME, () -> list.getChildCount() == 3 && !shown(list.getChildAt(2)).get(0).isEmpty());
        assertEquals("12951-Kestrel Bayview Express (KSP-BWC)", activity.binding.details.getText().toString());
        // scrolled to the current stop, which shows green with its pulsator; the stops ahead are black
        assertEquals(List.of("Riverton Junction", "RVJ", "Arr", "08:50", "08:56", "Dep", "08:55", "09:01", "6 min late"),
                shown(list.getChildAt(0)));
        assertEquals(color(R.color.green), textColor(list.getChildAt(0), "Riverton Junction"));
        assertEquals(color(R.color.black), textColor(list.getChildAt(1), "Hillmore"));
        assertEquals("Bayview Central", shown(list.getChildAt(2)).get(0));
        LiveTrackBinding current = DataBindingUtil.getBinding(list.getChildAt(0));
        LiveTrackBinding next = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals(View.VISIBLE, current.firstPulsator.getVisibility());
        assertEquals(View.GONE, next.firstPulsator.getVisibility());

        current.firstPulsator.performClick();
        // Ui.settle lets the click's popup window be created before it is read.
        Ui.settle();
        TextView tooltip = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        assertEquals("Arrived at Riverton Junction (RVJ) at 08:56, 6 min late", tooltip.getText().toString());

        list.scrollToPosition(0);
        // After scrolling back to the top, the first row is the starting stop, which has been
        // passed and also shows green.
        await(FRAME, () -> "Kestrel Park".equals(shown(list.getChildAt(0)).get(0)));
        assertEquals(color(R.color.green), textColor(list.getChildAt(0), "Kestrel Park"));
    }

    @Test
    public void liveTrainTellsTheStopItStandsAtFromTheStopItHasLeft() throws Exception {
        // 22951 is in at Hillmore at 15:10 and out at 15:20, then runs to Elmfield.
        assertEquals(List.of(View.VISIBLE, View.GONE), hillmoreMarks(15, 15));
        assertEquals(List.of(View.GONE, View.VISIBLE), hillmoreMarks(16, 0));
    }

    /** The arrived and departed marks of the Hillmore row on 22951's live status at the clock. */
    private static List<Integer> hillmoreMarks(int hour, int minute) throws Exception {
        setClock(13, hour, minute);
        // Each call builds its own launcher and its own screen, so the two clock settings never
        // share a list.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new TrackTrainCallback(home).track("22951", "13-01-2025");
        await(FRAME, () -> shadowOf(home).peekNextStartedActivity() != null);
        RecyclerView list = Robolectric.buildActivity(TrackTrainActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get().binding.recyclerView;
        // The view holder is looked up by adapter position, because after the scroll to the
        // current stop the child index no longer matches the row.
        await(FRAME, () -> list.findViewHolderForAdapterPosition(1) != null
                && "Hillmore".equals(shown(list.findViewHolderForAdapterPosition(1).itemView).get(0)));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        LiveTrackBinding marks = DataBindingUtil.getBinding(row);
        return List.of(marks.firstPulsator.getVisibility(), marks.secondPulsator.getVisibility());
    }
}
