/*
 * Robolectric tests for the route screen of one train, against the rail server that the Ui.Server
 * rule runs for the class. open() starts the screen with the train number as the TRAINNO extra,
 * the same extra the list screens send. The first test waits for the four stop rows and compares
 * the header and two rows as Ui.texts strings. The second asks for a number the server does not
 * know and expects a toast and a finished activity.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainRouteDetailsActivityTest {
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    private static TrainRouteDetailsActivity open(String trainNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainRouteDetailsActivity.class);
        intent.putExtra("TRAINNO", trainNo);
        return Robolectric.buildActivity(TrainRouteDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheStopsOfTheTrainUnderItsHeader() throws Exception {
        TrainRouteDetailsActivity activity = open("12951");
        RecyclerView list = activity.binding.recyclerView;
        // Waits until the adapter is set and four rows are laid out; the height check then shows
        // the list was measured rather than left collapsed.
        Ui.await(() -> list.getAdapter() != null && list.getChildCount() == 4);
        assertTrue(list.getHeight() > 0);

        assertEquals("Kestrel Park-Bayview Central (06:00-14:30)", activity.binding.details.getText().toString());
        assertEquals("Kestrel Park|KSP|Arr |06:00|Dep |06:00|Day |1|0| km|",
                Ui.texts(list.getChildAt(0)));
        assertEquals("Riverton Junction|RVJ|Arr |08:50|Dep |08:55|Day |1|164| km|",
                Ui.texts(list.getChildAt(1)));
    }

    @Test
    public void anUnknownTrainGivesTheMessageAndCloses() throws Exception {
        TrainRouteDetailsActivity activity = open("99999");
        Ui.await(activity::isFinishing);

        assertEquals("Try Again Later", ShadowToast.getTextOfLatestToast());
        // The header stays empty because the screen finished before anything was filled in.
        assertTrue(activity.binding.details.getText().toString().isEmpty());
    }
}
