/*
 * Robolectric tests for the special-trains screen, run against the local rail server that the
 * Ui.Server rule starts once for the class. Before each test, open() clears AppDatabase, calls
 * DataFileExporter.export on the application, builds the activity and waits until the list shows
 * exactly the one expected row. close() clears AppDatabase again. The tests read the list as the
 * pipe-joined texts of its visible views, then tap a row, type into the search view, fire the
 * refresh listener by hand, and empty the station table.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;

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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SpecialTrainActivityTest {
    /**
     * The one expected row as Ui.texts joins it: number, name, from code and name, the literal "
     * to ", to code and name, and the Route label, each followed by "|".
     */
    private static final String ROW = "22951|Elmfield Summer Special|KSP|Kestrel Park| to |ELM|Elmfield|Route|";
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    private SpecialTrainActivity activity;

    private String list() {
        return Ui.texts(activity.binding.recyclerView);
    }

    @Before
    public void open() throws Exception {
        // Cleared before the export and the activity start, and again in close(), so each test
        // begins and ends with AppDatabase cleared.
        AppDatabase.clearInstance();
        DataFileExporter.export(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(SpecialTrainActivity.class).setup().get();
        // If the row never appears, Ui.await fails setup with "timed out".
        Ui.await(() -> list().equals(ROW));
    }

    @After
    public void close() {
        AppDatabase.clearInstance();
    }

    @Test
    public void listsSpecialTrainsWithStationNamesAndATapOpensTheRoute() {
        assertEquals("Special Trains", activity.getTitle().toString());

        // The click goes to the row's route view, not the row itself; the started intent must name
        // the route screen and carry the number as TRAINNO.
        activity.binding.recyclerView.getChildAt(0).findViewById(R.id.route_details_view).performClick();
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainRouteDetailsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("22951", route.getStringExtra("TRAINNO"));
    }

    @Test
    public void theSearchNarrowsByStationNameAndTheRefreshListsEachTrainOnce() throws Exception {
        SearchView search = Ui.find(activity.getWindow().getDecorView(), SearchView.class);
        // "zzz" matches nothing, so the list must empty; "kestrel" then matches Kestrel Park
        // despite the case, so the row returns.
        search.setQuery("zzz", false);
        Ui.await(() -> list().isEmpty());
        search.setQuery("kestrel", false);
        Ui.await(() -> list().equals(ROW));

        // Read from SwipeRefreshLayout's private mListener field and called directly, because the
        // test makes no swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(activity.binding.swipeRefresh,
                "mListener");
        refresh.onRefresh();
        // loadedTrains.size() == 1 checks that the refresh did not add the same train a second
        // time.
        Ui.await(() -> activity.loadedTrains.size() == 1 && list().equals(ROW));
    }

    @Test
    public void beforeTheStationListIsImportedTheRowsShowTheCodes() throws Exception {
        // Empties the station table through the raw SQLite helper, then builds a second activity
        // on that database; with no names to look up, the rows show KSP and ELM in their place.
        AppDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM staionCodeBean");
        activity = Robolectric.buildActivity(SpecialTrainActivity.class).setup().get();
        Ui.await(() -> list().equals("22951|Elmfield Summer Special|KSP|KSP| to |ELM|ELM|Route|"));
    }
}
