/*
 * Exercises the cancelled-trains screen against the shared local server rule. Each test opens the
 * screen and waits for the first list, then searches, picks a date, refreshes or takes the service
 * down. Rows are compared as the "|"-joined texts that Ui.texts gives for the recycler view.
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class CancelTrainActivityTest {
    /**
     * The server's data must give exactly this row for today and the other for Sunday.
     */
    private static final String TODAY_ROW = "12953|Bayview Mail|KSP| to |BWC|";
    private static final String SUNDAY_ROW = "16325|Marigold Passenger|HLM| to |LKS|";
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    private CancelTrainActivity activity;

    private String list() {
        return Ui.texts(activity.binding.recyclerView);
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(CancelTrainActivity.class).setup().get();
        // The list loads asynchronously after setup, so the test waits for today's row to show.
        Ui.await(() -> list().contains(TODAY_ROW));
    }

    @Test
    public void listsTodaysCancelledTrainsAndTheSearchNarrowsThem() throws Exception {
        open();

        SearchView search = Ui.find(activity.getWindow().getDecorView(), SearchView.class);
        // A query matching nothing must empty the list, and a lowercase piece of the name must
        // bring back just today's row, so the filter ignores case.
        search.setQuery("zzz", false);
        Ui.await(() -> list().isEmpty());
        search.setQuery("bay", false);
        Ui.await(() -> list().equals(TODAY_ROW));
    }

    @Test
    public void listsAPickedDateAndTheRefreshReloadsThatDate() throws Exception {
        open();

        // next(SUNDAY) is always strictly after today, so even on a Sunday this picks the
        // following Sunday.
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        Ui.pickDate(activity.binding.dateText, sunday);
        Ui.await(() -> list().equals(SUNDAY_ROW));
        // The field shows year, month and day without zero padding, so month 3 and day 7 appear as
        // -3-7.
        assertEquals(sunday.getYear() + "-" + sunday.getMonthValue() + "-" + sunday.getDayOfMonth(),
                activity.binding.dateText.getText().toString());

        // The refresh listener is read from the layout's private mListener field by reflection, so
        // the test can call it directly instead of swiping.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.binding.swipeRefresh,
                "mListener");
        refresh.onRefresh();
        // Waits for the reloaded data before comparing; the list must still show the picked Sunday
        // rather than falling back to today.
        Ui.await(() -> !activity.cancelledTrains.isEmpty());
        assertEquals(SUNDAY_ROW, list());
    }

    @Test
    public void aDayWithoutCancellationsShowsTheEmptyView() throws Exception {
        open();

        LocalDate day = LocalDate.now().plusDays(1);
        // Tomorrow, moved on one more day when it is a Sunday, because Sunday is the day with a
        // known cancellation.
        Ui.pickDate(activity.binding.dateText, day.getDayOfWeek() == DayOfWeek.SUNDAY ? day.plusDays(1) : day);
        Ui.await(() -> activity.binding.noDataView.getVisibility() == View.VISIBLE);
        // An empty answer hides the list while the empty view shows.
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
    }

    @Test
    public void anHttpErrorSaysNetworkProblem() throws Exception {
        // Marks the cancelled-trains path as failing on the shared server; the finally block
        // restores it so later tests in the class are not affected.
        SERVER.get().setDown("api/v2/CancelledTrains");
        try {
            activity = Robolectric.buildActivity(CancelTrainActivity.class).setup().get();
            Ui.await(() -> "Network Problem".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            SERVER.get().setDown();
        }
    }
}
