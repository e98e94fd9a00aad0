package com.DalveMex.app;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import railserver.RailServer;

@RunWith(RobolectricTestRunner.class)
public class CancelTrainActivityTest {
    private static RailServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RailServer.start(RailServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private CancelTrainActivity activity;

    private String list() {
        return ScreenWait.texts(activity.binding.recyclerView);
    }

    private void pick(LocalDate date) throws Exception {
        activity.binding.dateText.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTodaysCancelledTrainsAndTheSearchNarrowsThem() throws Exception {
        activity = Robolectric.buildActivity(CancelTrainActivity.class).setup().get();
        ScreenWait.until(() -> list().contains("12953|Bayview Mail|KSP| to |BWC|"));

        SearchView search = ScreenWait.find(activity.getWindow().getDecorView(), SearchView.class);
        search.setQuery("zzz", false);
        ScreenWait.until(() -> list().isEmpty());
        search.setQuery("bay", false);
        ScreenWait.until(() -> list().equals("12953|Bayview Mail|KSP| to |BWC|"));
    }

    @Test
    public void listsAPickedDateAndTheRefreshReloadsThatDate() throws Exception {
        activity = Robolectric.buildActivity(CancelTrainActivity.class).setup().get();
        ScreenWait.until(() -> !activity.cancelledTrains.isEmpty());

        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        pick(sunday);
        ScreenWait.until(() -> list().equals("16325|Marigold Passenger|HLM| to |LKS|"));
        assertEquals(sunday.getYear() + "-" + sunday.getMonthValue() + "-" + sunday.getDayOfMonth(),
                activity.binding.dateText.getText().toString());

        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.binding.swipeRefresh,
                "mListener");
        refresh.onRefresh();
        ScreenWait.until(() -> !activity.cancelledTrains.isEmpty());
        assertEquals("16325|Marigold Passenger|HLM| to |LKS|", list());
    }

    @Test
    public void aDayWithoutCancellationsShowsTheEmptyView() throws Exception {
        activity = Robolectric.buildActivity(CancelTrainActivity.class).setup().get();
        ScreenWait.until(() -> !activity.cancelledTrains.isEmpty());

        LocalDate day = LocalDate.now().plusDays(1);
        pick(day.getDayOfWeek() == DayOfWeek.SUNDAY ? day.plusDays(1) : day);
        ScreenWait.until(() -> activity.binding.noDataView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.recyclerView.getVisibility());
    }
}
