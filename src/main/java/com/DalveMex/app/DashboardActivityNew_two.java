/*
 * Runs the home screen. onCreate loads stations and trains from the local database into the
 * autocomplete fields and wires every button. Each button's helper reads its field, shows the
 * progress overlay and starts a request handled by a separate callback or observer class that
 * receives this activity. When typed text matches no local suggestion, onNoStationMatch and
 * onNoTrainMatch ask the server instead. Fields and helpers are package-private or static and take
 * the activity as a parameter, so those listener and callback classes can reach them. The route
 * result leads to the station dialog built by showTrainSelectionDialog.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.StationListAdapter;
import com.DalveMex.app.adapter.TrainListAdapter;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.databinding.ActivityDashboardNewTwoBinding;
import com.DalveMex.app.databinding.DialogSpotTrainBinding;
import com.DalveMex.app.helper.ActivityLauncher;
import com.DalveMex.app.helper.ItemClickListener;
import com.DalveMex.app.model.FooterListener;
import com.DalveMex.app.model.LiveStationData;
import com.DalveMex.app.model.MenuSelectionListener;
import com.DalveMex.app.model.Passenger;
import com.DalveMex.app.model.PassengerRequest;
import com.DalveMex.app.model.StationCode;
import com.DalveMex.app.model.StationItem;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen. PNR status, live station, spot train, live train status and coach position take
 * their input here; the other entries open their screens. Station and train suggestions come from
 * the local tables, then from the server when nothing local matches.
 */
public class DashboardActivityNew_two extends AppCompatActivity
        implements ItemClickListener, MenuSelectionListener, FooterListener {
    /** The request code PnrStatusCallback2 launches the PNR screen with. */
    private static final int PNR_STATUS = 4;
    /**
     * One overlay is shared by the whole class. Each showProgress replaces the reference, and the
     * static dismissProgress closes whichever overlay was created last.
     */
    private static KProgressHUD progressHud;

    ActivityDashboardNewTwoBinding binding;
    DialogSpotTrainBinding dialogBinding;
    Dialog dialog;
    Context context;
    Calendar calendar;
    DatePickerDialog.OnDateSetListener dateSetListener;
    ActivityLauncher activityLauncher;
    /**
     * Holds the route request's subscription so onDestroy can dispose it together with any others.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set by the first back press. A second press while it is still true closes the screen, and
     * ResetFlagRunnable is posted two seconds after the first press.
     */
    boolean backPressedOnce = false;

    /** The journey date picked in the spot-train dialog. */
    String journeyDate;
    /** The code and the name of the route station picked in the spot-train dialog. */
    String query;
    String lastQuery;
    /** The code of the station picked for the live station entry. */
    String stationQuery = "";
    /** The names of the trains picked for the train and the coach entries. */
    String trainQuery;
    String coachTrainNumber;
    /** The train whose route the spot-train dialog offers, and its stations as "name~code". */
    String trainNumber;
    String trainName;
    List<String> pnrHistory = new ArrayList<>();

    LiveStationData liveStationData;
    /**
     * Replaced with empty objects at the start of each PNR check, so no earlier result is carried
     * into the next one.
     */
    PassengerRequest pnrStatusData = new PassengerRequest();
    List<Passenger> pnrPassengers = new ArrayList<>();
    List<StationItem> stationNames = new ArrayList<>();
    List<StationCode> stationCodes = new ArrayList<>();

    private ApiServices apiService;
    private String pnrNumber;
    private String lastStationQuery = "";
    private String lastTrainQuery = "";

    /**
     * Does nothing when no overlay has been created yet; otherwise it dismisses only while b()
     * returns true.
     */
    static void dismissProgress() {
        if (progressHud != null && progressHud.b()) {
            progressHud.dismiss();
        }
    }

    /**
     * Anchors the message to the screen's root layout for the long Snackbar duration, so any class
     * holding the activity can report to the user.
     */
    static void showSnackbar(DashboardActivityNew_two activity, String message) {
        Snackbar.make(activity.binding.rootLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /** Offers the route's stations ("name~code") for the spot-train search; row 0 asks for one. */
    static void showTrainSelectionDialog(DashboardActivityNew_two activity, List<String> stations) {
        // An empty route gets no dialog at all, so a picker that holds only the prompt row never
        // appears.
        if (stations.isEmpty()) {
            return;
        }
        // Inflated without a parent; setContentView then places the root view inside the dialog.
        activity.dialogBinding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_spot_train,
                null, false);
        activity.dialog = new Dialog(activity);
        activity.dialog.setTitle(activity.trainNumber + " " + activity.trainName);
        activity.dialog.setContentView(activity.dialogBinding.getRoot());

        // The date starts as today's date and is shown in the field; the click listener on the
        // field can change it later.
        activity.journeyDate = DateUtils.getCurrentDate();
        activity.dialogBinding.dateText.setText(activity.journeyDate);
        activity.dialogBinding.dateText.setOnClickListener(new DashboardDatePickerClick(activity));

        // The prompt sits at position 0, so spinner position p is stations.get(p - 1): position 1
        // is the first station. The submit listener receives the list without the prompt.
        List<String> items = new ArrayList<>();
        items.add("Select Station");
        items.addAll(stations);
        activity.dialogBinding.stationSpinner.setAdapter(new ArrayAdapter<>(activity, R.layout.spinner_row, items));
        activity.dialogBinding.stationSpinner.setOnItemSelectedListener(new DashboardStationSelectListener2(activity));
        activity.dialogBinding.submitButton.setOnClickListener(new DashboardStationClickListener(activity, stations));
        activity.dialogBinding.cancelButton.setOnClickListener(new DashboardDismissClickListener(activity));
        activity.dialog.show();
    }

    private void showProgress() {
        progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before anything below, since every field and button is reached
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_new_two);
        context = this;
        dateSetListener = new DashboardDateListener(this);
        activityLauncher = new ActivityLauncher(DashboardActivityNew_two.class, this, this);
        apiService = RetrofitProvider.getRetrofit(this).create(ApiServices.class);

        // Both tables are read on the calling thread before the adapters below are built from the
        // lists.
        stationNames = AppDatabase.getInstance(this).getStationNameDao().getAllStations();
        stationCodes = AppDatabase.getInstance(this).getTrainCodeDao().getAllTrains();
        refreshStationSuggestions();
        setupTrainAdapters();
        binding.stationQueryText.setOnItemClickListener(new DashboardStationSelectListener(this));
        binding.trainQueryText.setOnItemClickListener(new FirstTrainPickListener(this));
        binding.coachTrainNumberText.setOnItemClickListener(new SecondTrainPickListener(this));

        binding.pnrButton.setOnClickListener(view -> checkPnrStatus());
        binding.liveStationButton.setOnClickListener(view -> fetchLiveStation());
        binding.spotTrainButton.setOnClickListener(view -> fetchRoute());
        binding.liveTrainButton.setOnClickListener(view -> trackTrain());
        binding.coachButton.setOnClickListener(view -> openCoachPosition());
        binding.seatAvailabilityButton.setOnClickListener(view -> open(MainActivity.class));
        binding.findTrainButton.setOnClickListener(view -> open(FindTrainActivity.class));
        binding.offlineButton.setOnClickListener(view -> open(DashboardActivityNew.class));
        binding.cancelledButton.setOnClickListener(view -> open(CancelTrainActivity.class));
        binding.rescheduledButton.setOnClickListener(view -> open(RescheduleTrainsActivity.class));
        binding.specialButton.setOnClickListener(view -> open(SpecialTrainActivity.class));

        // Posted rather than run directly, so the runnable goes onto the current thread's message
        // queue and runs after onCreate returns.
        new Handler().post(new CacheCleanupRunnable(this));
    }

    /**
     * Opens a screen with no extras, for the entries that take no input here.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** The trimmed text of a field, or null with an error on the field when it is empty. */
    private static String required(AutoCompleteTextView field, String error) {
        String text = field.getText().toString().trim();
        if (text.isEmpty()) {
            field.setError(error);
            return null;
        }
        return text;
    }

    /**
     * The trimmed number is kept in pnrNumber so that onAvailabilityClick can later put it into
     * the intent with the parsed result.
     */
    private void checkPnrStatus() {
        pnrNumber = binding.pnrNumberText.getText().toString().trim();
        if (pnrNumber.isEmpty()) {
            binding.pnrNumberText.setError("Enter PNR number");
            return;
        }
        // Fresh holders for the reply are set first. enqueue runs the request asynchronously, and
        // PnrStatusCallback2 receives the activity.
        pnrStatusData = new PassengerRequest();
        pnrPassengers = new ArrayList<>();
        showProgress();
        apiService.getPnrStatus(pnrNumber).enqueue(new PnrStatusCallback2(this));
    }

    /**
     * The field only has to hold text. The request sends stationQuery, the picked station's code,
     * not the typed text.
     */
    private void fetchLiveStation() {
        if (required(binding.stationQueryText, "Select a station") == null) {
            return;
        }
        showProgress();
        apiService.getLiveStation(stationQuery).enqueue(new DashboardTwoCallback(this));
    }

    /**
     * Sends liveStationData as the "Data" extra, so it must be set before this is called.
     */
    void openLiveStation() {
        Intent intent = new Intent(this, LiveStationActivity.class);
        intent.putExtra("Data", liveStationData);
        startActivity(intent);
    }

    /**
     * The trimmed field text is the train number. The result is observed on the main thread
     * through RouteInfoObserver, and the subscription stays in subscriptions until onDestroy.
     */
    private void fetchRoute() {
        String number = required(binding.trainQueryText, "Select a train");
        if (number == null) {
            return;
        }
        showProgress();
        subscriptions.add(apiService.getTraindetails(number).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RouteInfoObserver(this)));
    }

    /**
     * Uses the same train field as fetchRoute and always tracks for today's date.
     */
    private void trackTrain() {
        String number = required(binding.trainQueryText, "Select a train");
        if (number != null) {
            new TrackTrainCallback(this).track(number, DateUtils.getCurrentDate());
        }
    }

    /**
     * Sends the trimmed text under the "data" extra; no request is made from this screen.
     */
    private void openCoachPosition() {
        String number = required(binding.coachTrainNumberText, "Select a train");
        if (number != null) {
            Intent intent = new Intent(this, CoachPositionActivity.class);
            intent.putExtra("data", number);
            startActivity(intent);
        }
    }

    /** Station suggestions for the live station entry, from stationNames. */
    void refreshStationSuggestions() {
        // Builds a new adapter each time over the current stationNames list. A threshold of 1
        // starts suggesting after one typed character.
        binding.stationQueryText.setAdapter(new StationListAdapter(this, R.layout.stationcode_name_row,
                stationNames, this));
        binding.stationQueryText.setThreshold(1);
        refilter(binding.stationQueryText);
    }

    /** Train suggestions for the train and the coach entries, from stationCodes. */
    void setupTrainAdapters() {
        // Each of the two train fields gets its own adapter, and both adapters read the same
        // stationCodes list.
        for (AutoCompleteTextView field : new AutoCompleteTextView[]{binding.trainQueryText, binding.coachTrainNumberText}) {
            field.setAdapter(new TrainListAdapter(this, R.layout.stationcode_name_row, stationCodes, this));
            field.setThreshold(1);
            refilter(field);
        }
    }

    /** Filters the new suggestions against the text the focused field already holds. */
    private static void refilter(AutoCompleteTextView field) {
        // Setting the field's text to itself makes it filter again against the new adapter, and
        // the cursor is then moved back to the end. Unfocused or empty fields are left alone, so
        // no dropdown opens on its own.
        if (field.hasFocus() && field.getText().length() > 0) {
            field.setText(field.getText());
            field.setSelection(field.getText().length());
        }
    }

    @Override
    public void onNoStationMatch() {
        // For example, typing "ab" sends one request and then typing "AB" is skipped, because the
        // comparison ignores case. The untrimmed text is what gets remembered.
        String text = binding.stationQueryText.getText().toString();
        // The same text is not asked for twice in a row.
        if (text.trim().isEmpty() || text.equalsIgnoreCase(lastStationQuery)) {
            return;
        }
        lastStationQuery = text;
        apiService.getstationName(text.trim()).enqueue(new StationListCallback(this));
    }

    @Override
    public void onNoTrainMatch() {
        // The server search is for whichever train field has focus; when neither has focus, the
        // train entry field is used.
        AutoCompleteTextView field = binding.coachTrainNumberText.hasFocus() ? binding.coachTrainNumberText
                : binding.trainQueryText;
        String text = field.getText().toString();
        if (text.trim().isEmpty() || text.equalsIgnoreCase(lastTrainQuery)) {
            return;
        }
        lastTrainQuery = text;
        // The trimmed text is sent, but lastTrainQuery keeps the untrimmed text for the next
        // comparison. One lastTrainQuery serves both train fields.
        apiService.getTrainName(text.trim()).enqueue(new TrainListCallback(this, this));
    }

    /** PnrStatusCallback2 hands the parsed PNR back here through activityLauncher. */
    @Override
    public void onAvailabilityClick(int code) {
        // Other codes are ignored. The intent carries pnrStatusData and the number read in
        // checkPnrStatus.
        if (code == PNR_STATUS) {
            Intent intent = new Intent(this, PnrStatusActivity.class);
            intent.putExtra("Data", pnrStatusData);
            intent.putExtra("pnrNumber", pnrNumber);
            startActivity(intent);
        }
    }

    /**
     * These listener methods do nothing on this screen.
     */
    @Override
    public void onOptionClick(int position) {
    }

    @Override
    public void onClassClick(int position) {
    }

    @Override
    public void onExtraClick(int position) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_short, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Exit finishes only this activity. Share sends the app name and a store link built from
        // the package name through a chooser.
        if (id == R.id.exit) {
            finish();
            return true;
        } else if (id == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Check out " + getString(R.string.app_name)
                    + " https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share"));
            return true;
        } else if (id == R.id.rate_appp) {
            // Tries the store app's market: URI first, and falls back to the web page when no
            // activity can handle that URI.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Two presses within two seconds close the screen; a single press only shows the hint.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please click back again to close", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new ResetFlagRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending subscriptions before the activity goes stops RouteInfoObserver
        // from receiving results for a destroyed screen.
        subscriptions.clear();
        super.onDestroy();
    }
}
