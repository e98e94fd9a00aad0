/*
 * Checks the coach position screen against the shared local server. Each test starts the screen
 * with a train number in the "data" extra, then waits for the layout and train-name answers and
 * inspects the recycler view, the search field and the toasts. A known train, an unknown one and a
 * downed service each get compared with the screen's own messages.
 */
package com.DalveMex.app;

import static android.os.Looper.getMainLooper;
import static com.DalveMex.app.Ui.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.CoachPositionHolder;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
public class CoachPositionActivityTest {
    @ClassRule
    public static final Ui.Server SERVER = Ui.server();

    /**
     * Passes the train number under "data"; setup runs the activity through create, start and
     * resume before the test reads it.
     */
    private static CoachPositionActivity start(String trainNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachPositionActivity.class)
                .putExtra("data", trainNumber);
        return Robolectric.buildActivity(CoachPositionActivity.class, intent).setup().get();
    }

    private static String code(RecyclerView coaches, int position) {
        // Only laid-out rows can be read: findViewHolderForAdapterPosition returns null for a row
        // off screen, and this line then throws a NullPointerException.
        return ((CoachPositionHolder) coaches.findViewHolderForAdapterPosition(position)).codeText.getText().toString();
    }

    @Test
    public void showsTheTrainsCoachesInOrderAndScrollsToTheCoachSearched() throws Exception {
        CoachPositionActivity activity = start("12951");
        // The layout and the train name arrive by separate calls, so both must be in before
        // checking.
        await(() -> activity.response != null && activity.binding.trainNameText.length() > 0);

        assertEquals("Kestrel Bayview Express (12951)", activity.binding.trainNameText.getText().toString());
        RecyclerView coaches = activity.binding.recyclerView;
        // Eight coaches, with S1 to S3 at positions 1 to 3 and A1 at 7, the last one.
        assertEquals(8, coaches.getAdapter().getItemCount());
        assertEquals("S1 S2 S3", code(coaches, 1) + " " + code(coaches, 2) + " " + code(coaches, 3));
        LinearLayoutManager layout = (LinearLayoutManager) coaches.getLayoutManager();
        // Before the search the last coach is off screen, so the later scroll to it can be seen.
        assertTrue(layout.findLastVisibleItemPosition() < 7);

        // Lowercase input still finds A1, and once the looper is idle the last visible row is 7.
        activity.binding.coachNameInput.setText("a1");
        activity.binding.searchButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(7, layout.findLastVisibleItemPosition());
        assertEquals("A1", code(coaches, 7));
    }

    @Test
    public void anEmptySearchMarksTheField() throws Exception {
        CoachPositionActivity activity = start("12951");
        await(() -> activity.response != null);

        activity.binding.searchButton.performClick();
        // An empty field gets an error set on the input and no search runs.
        assertEquals("Type Coach Name", activity.binding.coachNameInput.getError().toString());
    }

    @Test
    public void servicesThatAreDownGiveTheAppsMessage() throws Exception {
        // Both the layout path and the name-number path fail here; the finally block restores
        // them.
        SERVER.get().setDown("api/v2/CoachLayout/", "v2/name-number/");
        try {
            CoachPositionActivity activity = start("12951");
            // Both answers are in once the client runs no call; the train name's answer shows nothing.
            OkHttpClient client = (OkHttpClient) RetrofitProvider.getRetrofit(activity).callFactory();
            await(() -> ShadowToast.getTextOfLatestToast() != null && client.dispatcher().runningCallsCount() == 0);

            assertEquals("Coach Positon not Available", ShadowToast.getTextOfLatestToast());
            assertEquals("", activity.binding.trainNameText.getText().toString());
        } finally {
            SERVER.get().setDown();
        }
    }

    @Test
    public void anUnknownTrainGivesTheAppsMessage() throws Exception {
        // 99999 is a number the server has no layout for.
        CoachPositionActivity activity = start("99999");
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Coach Positon not Available", ShadowToast.getTextOfLatestToast());
        // No adapter is set when the layout is unavailable, so the list gets no rows.
        assertNull(activity.binding.recyclerView.getAdapter());
    }
}
