/*
 * Static helpers used by many screens. init fetches the API key asynchronously into the shared
 * apiKey field. The permission flag is stored in the app's SharedPreferences. The date helpers
 * normalise the server's dd-MM-yyyy and the pickers' year-month-day text through parseDate.
 * getStatus compares HH:mm times across midnight. The screenshot helpers draw a view into a bitmap
 * and write it to external storage.
 */
package com.DalveMex.app.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.model.AvailabilityEntry;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dates, times, the railway API key, the storage permission flag and screenshots, shared by all
 * screens. Dates go to the server and to the screens as dd-MM-yyyy, times as HH:mm.
 */
public class DateUtils {
    /** The key of the api/v2 calls; empty until init has fetched it. */
    public static String apiKey = "";

    /**
     * Each method makes a new SimpleDateFormat, since the class is not thread-safe and these
     * helpers are static. Locale.US keeps the digits ASCII on every device.
     */
    private static final String DATE_FORMAT = "dd-MM-yyyy";
    /** The forms dates arrive in: the server's, and the date pickers' unpadded year-month-day. */
    private static final String[] READ_FORMATS = {"dd-MM-yyyy", "yyyy-MM-dd"};
    /**
     * The SharedPreferences file and key that hold the permission flag.
     */
    private static final String PREFERENCES = "railway_info";
    private static final String PERMISSION_GRANTED = "permission_granted";

    /** Fetches the api/v2 key from the server and keeps it in apiKey. */
    public static void init(Context context) {
        // The callback runs after init returns, so any call made before it finishes sees apiKey's
        // earlier value.
        ApiServices api = RetrofitProvider.getIpRetrofit(context).create(ApiServices.class);
        api.getApi().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws a NullPointerException, which is caught and logged. A
                    // status other than "1" leaves apiKey unchanged.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.getString("status").equals("1")) {
                        apiKey = object.getString("api_key");
                    }
                } catch (Exception e) {
                    Log.e("DateUtils", "api key", e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("DateUtils", "api key", t);
            }
        });
    }

    public static boolean hasPermission(Context context) {
        // false until setPermissionGranted has stored a value.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(PERMISSION_GRANTED, false);
    }

    public static void setPermissionGranted(Context context, boolean granted) {
        // apply writes to disk in the background, but hasPermission sees the new value at once.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(PERMISSION_GRANTED, granted).apply();
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }

    /** Today as the date pickers show a picked date, year-month-day unpadded. */
    public static String getDisplayDate() {
        Calendar today = Calendar.getInstance();
        // One is added to the month because Calendar.MONTH counts from 0. Month and day are not
        // zero-padded.
        return today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH);
    }

    /** Reads a date in any of the forms the app meets; null when it fits none. */
    public static Calendar parseDate(String date) {
        for (String format : READ_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            // Non-lenient parsing rejects impossible dates, such as day 31 in a 30-day month,
            // instead of rolling them into the next month.
            parser.setLenient(false);
            try {
                // The parsed date is at midnight, so the Calendar carries no time of day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(parser.parse(date));
                return calendar;
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        return null;
    }

    /** A date in any form the app meets, as dd-MM-yyyy; a text that is no date is returned as it is. */
    public static String formatDate(String date) {
        Calendar calendar = parseDate(date);
        // When the input is not a date, the text, or null, comes back unchanged.
        return calendar == null ? date : new SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.getTime());
    }

    /** A date or time for display; empty for none. */
    public static String format(String value) {
        return value == null ? "" : value.trim();
    }

    /** "Delay" when the actual time is later than the expected one (both HH:mm), else "On Time". */
    public static String getStatus(String expected, String actual) {
        try {
            // The difference in minutes is wrapped into 0 to 1439. Anything under 12 hours ahead
            // counts as late. Example: expected 23:50, actual 00:10 gives (10 - 1430 + 1440) %
            // 1440 = 20, so "Delay". Expected 10:05, actual 10:00 gives 1435, which is not under
            // 720, so "On Time".
            int late = (minutes(actual) - minutes(expected) + 24 * 60) % (24 * 60);
            return late > 0 && late < 12 * 60 ? "Delay" : "On Time";
        } catch (RuntimeException e) {
            return "On Time";
        }
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        // "HH:mm" becomes minutes since midnight. Example: "09:30" gives 570.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /** The status of the entry for the given date, or of the first entry when none has that date. */
    public static String buildAvailabilityText(String date, List<AvailabilityEntry> entries) {
        for (AvailabilityEntry entry : entries) {
            // Both sides go through formatDate, so a picker date and a server date for the same
            // day compare as equal.
            if (formatDate(date).equals(formatDate(entry.getDate()))) {
                return entry.getStatus();
            }
        }
        // entries must not be empty, or get(0) throws IndexOutOfBoundsException.
        return entries.get(0).getStatus();
    }

    /** Draws the view, as it is laid out now, into a bitmap. */
    public static Bitmap takeScreenshot(View view) {
        // createBitmap rejects a zero width or height, so a view that has not been laid out yet
        // gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        // draw renders the view and its children at their current state onto the bitmap's canvas.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a PNG in the app's folder on external storage, replacing the last one. */
    public static File saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory(), "Railway Info");
        folder.mkdirs();
        File file = new File(folder, "screenshot.png");
        // The stream is closed even if compress fails. An IOException is only logged.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("DateUtils", "screenshot", e);
        }
        return file;
    }
}
