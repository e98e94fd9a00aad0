/*
 * Helpers shared by the Robolectric screen tests. Server wraps railserver.RailServer as a JUnit
 * class rule, starting it on RailServer.PORT before a class's tests and stopping it after them.
 * The other helpers work on the main looper of the test thread. await polls a condition while
 * moving the looper's clock on and sleeping in real time, so both posted UI work and HTTP answers
 * from other threads get to run. pick, pickDate, snackbarText and the tests build on it. texts and
 * find walk the view tree depth first, which lets a test read a row or a whole screen as one
 * string.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.DalveMex.app.model.StationCode;
import com.DalveMex.app.model.StationItem;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import railserver.RailServer;

/** What the screen tests do as a user would: wait for the screen, type, pick a suggestion, read it. */
public final class Ui {
    private Ui() {
    }

    /** The replacement server, for a test class: {@code @ClassRule public static final Ui.Server SERVER = Ui.server();} */
    public static Server server() {
        return new Server();
    }

    /** Starts the server before the class and stops it after; get() is the running one, to set its clock. */
    public static final class Server extends ExternalResource {
        private RailServer server;

        /**
         * Null until before() has run for the class.
         */
        RailServer get() {
            return server;
        }

        @Override
        protected void before() throws Exception {
            // Always the fixed RailServer.PORT, the same port WebviewTest builds its URL from.
            server = RailServer.start(RailServer.PORT);
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Clicks the date field and sets the date in the picker it opens. */
    static void pickDate(View field, LocalDate date) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate months count from 1, so March (3) is set
        // as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Confirms with the positive button; idle() then runs what the listener posted, so the
        // field shows the date before the caller goes on.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and its frames run until done holds, while requests are in flight. */
    static void await(BooleanSupplier done) throws InterruptedException {
        await(Duration.ofMillis(10), done);
    }

    /** As {@link #await(BooleanSupplier)}, moving the looper's clock on by step each round. */
    static void await(Duration step, BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of one looper step and a 10 ms real sleep each, so with the default
        // step it gives up after about ten seconds of real time and ten of looper time.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            // The real sleep lets network threads deliver their answers, and the next round's
            // idling then handles them.
            Thread.sleep(10);
        }
        // One last idle runs anything already due before the final check, which fails with "timed
        // out" if the condition still does not hold.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for a tenth of a second, frames and bindings included. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Clicks the share item. FileProvider keeps the roots it read first for good, and each test
     * has its own storage folders, so they are forgotten before and after.
     */
    static void share(Activity screen) throws Exception {
        // sCache is FileProvider's private static field, so it is reached by reflection and read
        // with a null receiver.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(screen).clickMenuItem(R.id.share);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Waits for the screen's snackbar and reads its text. */
    static String snackbarText(Activity screen) throws InterruptedException {
        View decor = screen.getWindow().getDecorView();
        // Looked up by the design library's snackbar_text id under the decor view, so no Snackbar
        // object is needed.
        await(() -> decor.findViewById(android.support.design.R.id.snackbar_text) != null);
        return text(decor.findViewById(android.support.design.R.id.snackbar_text));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** A day from today as the screens write dates, dd-MM-yyyy. */
    static String inDays(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over months and years, so inDays(2) on 30 December gives 01-01 of the
        // next year; Locale.US keeps the digits ASCII.
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(day.getTime());
    }

    /**
     * Suggestions are either StationItem or StationCode, and any other type fails the cast;
     * returns {code, name}.
     */
    private static String[] codeAndName(Object item) {
        return item instanceof StationItem
                ? new String[] {((StationItem) item).getCode(), ((StationItem) item).getName()}
                : new String[] {((StationCode) item).getCode(), ((StationCode) item).getName()};
    }

    /** Types into a suggesting field, waits for the suggestions and picks the one with the code. */
    static void pick(AutoCompleteTextView field, String typed, String code) throws Exception {
        field.setText(typed);
        // Lower-cased with Locale.ROOT, so the matching does not depend on the default locale.
        String prefix = typed.toLowerCase(Locale.ROOT);
        // The adapter may still hold suggestions for older text, so the wait passes only when
        // there is at least one suggestion and each has a code or name starting with the prefix;
        // "bay" rejects a leftover list that has Kestrel Park.
        await(() -> {
            ListAdapter suggestions = field.getAdapter();
            for (int i = 0; i < suggestions.getCount(); i++) {
                String[] item = codeAndName(suggestions.getItem(i));
                if (!item[0].toLowerCase(Locale.ROOT).startsWith(prefix)
                        && !item[1].toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    return false;
                }
            }
            return suggestions.getCount() > 0;
        });
        // A throwaway ListView on the same adapter gives the item-click listener the AdapterView
        // and position it expects, as if a dropdown row were tapped; the view passed is null and
        // the id equals the position.
        ListView list = new ListView(field.getContext());
        list.setAdapter(field.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (codeAndName(list.getItemAtPosition(i))[0].equals(code)) {
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        // Reached when no suggestion has exactly that code (case matters).
        throw new AssertionError(code + " is not suggested for " + typed);
    }

    /** The texts of the shown text views under the view, in layout order, joined by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The first view of the type under the view, or null. */
    static <T extends View> T find(View view, Class<T> type) {
        // Depth first in child order, checking the view itself first, so the outermost match wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view drops its whole subtree, so invisible labels add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Every TextView subclass counts too, buttons included; a row of labels a, b and c
            // reads "a|b|c|".
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
