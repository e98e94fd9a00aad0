/*
 * Opens RescheduleTrainsActivity against the shared Ui.Server and reads its list as the flattened
 * row text from Ui.texts. The tests check today's rows, narrowing by the search box, picking
 * another date, pull-to-refresh, the empty view and an HTTP error. Loading is asynchronous, so
 * every check polls with Ui.await.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class RescheduleTrainsActivityTest {
    /**
     * The expected rows are written in the flattened form Ui.texts gives: TODAY_ROW is on the
     * server's list for the current day and WEDNESDAY_ROW on the list for Wednesdays.
     */
    private static final String TODAY_ROW = "12617|Sandon Night Express|Kestrel Park| to |Sandon|";
    private static final String WEDNESDAY_ROW = "12430|Lakeside Intercity|Riverton Junction| to |Lakeside|";
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    private RescheduleTrainsActivity activity;

    private String list() {
        return Ui.texts(activity.binding.trainList);
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(RescheduleTrainsActivity.class).setup().get();
        // open returns only once today's row is shown, so each test starts from a loaded list.
        Ui.await(() -> list().contains(TODAY_ROW));
    }

    @Test
    public void listsTodaysRescheduledTrainsAndTheSearchNarrowsThem() throws Exception {
        open();
        assertEquals("Reschedule Trains", activity.getTitle().toString());

        SearchView search = Ui.find(activity.getWindow().getDecorView(), SearchView.class);
        // "zzz" matches no row, and "sand" then keeps only the row naming "Sandon", so the filter
        // ignores case.
        search.setQuery("zzz", false);
        Ui.await(() -> list().isEmpty());
        search.setQuery("sand", false);
        Ui.await(() -> list().equals(TODAY_ROW));
    }

    @Test
    public void listsAPickedDateAndTheRefreshReloadsThatDate() throws Exception {
        open();
        Ui.pickDate(activity.binding.dateText,
                LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.WEDNESDAY)));
        Ui.await(() -> list().equals(WEDNESDAY_ROW));

        // SwipeRefreshLayout offers no getter for its listener, so it is read by reflection from
        // the support library field.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.binding.swipeRefresh,
                "mListener");
        refresh.onRefresh();
        // After the reload the list still shows the Wednesday row, not today's, so a refresh
        // reloads the picked date.
        Ui.await(() -> !activity.rescheduleList.isEmpty());
        assertEquals(WEDNESDAY_ROW, list());
    }

    @Test
    public void aDayWithoutReschedulesShowsTheEmptyView() throws Exception {
        open();
        LocalDate day = LocalDate.now().plusDays(1);
        Ui.pickDate(activity.binding.dateText,
                day.getDayOfWeek() == DayOfWeek.WEDNESDAY ? day.plusDays(1) : day);
        Ui.await(() -> activity.binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.trainList.getVisibility());
    }

    @Test
    public void anHttpErrorOnlyClosesTheProgress() throws Exception {
        // With the list service failing, the only thing checked is that the progress dialog
        // closes.
        SERVER.get().setDown("api/v2/RescheduledTrains");
        try {
            activity = Robolectric.buildActivity(RescheduleTrainsActivity.class).setup().get();
            Ui.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            SERVER.get().setDown();
        }
    }
}
