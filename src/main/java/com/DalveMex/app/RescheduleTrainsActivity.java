/*
 * Lists rescheduled trains for one date, with a search box that filters them and pull-to-refresh.
 * Today's list is requested during setup, and the date picker allows days from today to 30 days
 * ahead. The click, date, refresh and query listeners are separate classes holding this activity,
 * and they call back through onSearchClick, fetchReschedules and filter. RescheduleTrainsCallback
 * receives each response and can reach showTrains and hideProgress. The progress HUD is static and
 * shared by every instance.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.RescheduleAdapter;
import com.DalveMex.app.databinding.ActivityRescheduleTrainsBinding;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.Reschedule;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RescheduleTrainsActivity extends AppCompatActivity {
    List<Reschedule> rescheduleList = new ArrayList<>();
    RescheduleAdapter trainAdapter;
    /**
     * Despite its name, it holds the current date string and only seeds selectedDate.
     */
    String currentStation;
    /** The date whose list is shown, as the server takes it; the refresh reloads it. */
    String selectedDate;
    DatePickerDialog.OnDateSetListener dateSetListener = new RescheduleDatePickerListener(this);
    private Calendar calendar;

    ActivityRescheduleTrainsBinding binding;

    /**
     * Static: each show replaces it, and a dismiss before any show throws a NullPointerException.
     */
    private static KProgressHUD progressHud;

    /**
     * Builds and stores a new HUD for context on every call; loadingText is not passed into the
     * HUD builder.
     */
    public static void showRescheduleProgress(Context context, String loadingText) {
        progressHud = KProgressHUD.create(context)
                .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(true)
                .a(2)
                .a(0.5f)
                .a();
    }

    public static void dismissRescheduleProgress() {
        progressHud.c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reschedule_trains);
        setTitle("Reschedule Trains");
        currentStation = DateUtils.getCurrentDate();
        selectedDate = currentStation;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadAds();
        setupViews();
    }

    private void setupViews() {

        binding.dateText.setText(DateUtils.getDisplayDate());
        binding.dateText.setOnClickListener(new RescheduleSearchClickListener(this));
        // The first load is always for today's date; a date chosen later is fetched through
        // fetchReschedules.
        fetchRescheduledTrains(DateUtils.getCurrentDate());

        binding.swipeRefresh.setOnRefreshListener(new RescheduleRefreshListener(this));

    }

    /**
     * An empty list hides the recycler and shows the empty view. A non-empty list gets a new
     * adapter, which drops any filter applied to the previous adapter.
     */
    void showTrains(List<Reschedule> trains) {
        if (trains.size() > 0) {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            binding.trainList.setLayoutManager(llm);
            trainAdapter = new RescheduleAdapter(trains, RescheduleTrainsActivity.this);
            binding.trainList.setAdapter(trainAdapter);
            binding.trainList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {

            binding.trainList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is sent as the second request parameter. setupViews passes
     * DateUtils.getCurrentDate().
     */
    void fetchRescheduledTrains(String stationCode) {

        // The HUD goes up before the request; the callback is expected to close it through
        // hideProgress.
        showRescheduleProgress(this, "wait");
        RetrofitProvider.getIndianRailRetrofit(this).create(ApiServices.class)
                .getReschduleTRain(DateUtils.apiKey, stationCode)
                .enqueue(new RescheduleTrainsCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Retrieve the SearchView from the search menu item
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setQueryHint("Search station Name or Train");
        // The query listener keeps this activity and reaches filterTrains through filter.
        searchView.setOnQueryTextListener(new RescheduleQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    final void showDatePicker() {
        // The dialog opens on today, because it reads the calendar before it is moved.
        calendar = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(RescheduleTrainsActivity.this,
                dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        int upto = 30;
        calendar.add(Calendar.DAY_OF_YEAR, 0);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar.add(Calendar.YEAR, 0);
        // Moving the calendar 30 days ahead sets the upper bound: a picker opened on the 1st of a
        // 31-day month allows days up to the 31st.
        calendar.add(Calendar.DAY_OF_YEAR, upto);
        // This call replaces the minimum set above with the present moment, so past days cannot be
        // picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        // The latest selectable day is the one upto (30) days ahead.
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Filters the rescheduleList field, not the list last given to showTrains. Matching is a
     * case-insensitive prefix test on station names, train name and number. An empty query keeps
     * every train, and trainAdapter must already exist.
     */
    void filterTrains(String query) {
        ArrayList<Reschedule> filteredTrains = new ArrayList<>();
        for (final Reschedule reschedule : rescheduleList) {
            // Each query is lowercased once per comparison; the test is startsWith, so "rajd"
            // matches "Rajdhani" but "dhani" does not.
            if (reschedule.getFromStationName().toLowerCase().startsWith(query.toLowerCase()) ||
                    reschedule.getToStationName().toLowerCase().startsWith(query.toLowerCase()) ||
                    reschedule.getTrainName().toLowerCase().startsWith(query.toLowerCase()) ||
                    reschedule.getTrainNumber().toLowerCase().startsWith(query.toLowerCase())) {
                filteredTrains.add(reschedule);
            }
        }
        trainAdapter.updateList(filteredTrains);
    }

    public void loadAds() {
        AdRequest request = new AdRequest.Builder().a();
        binding.adView.a(request);
    }

    /**
     * A static alias used by the callback to close the shared HUD.
     */
    static void hideProgress() {
        dismissRescheduleProgress();
    }

    /**
     * Used by the date and refresh listeners; the date string goes out as the request's second
     * parameter.
     */
    void fetchReschedules(String date) {
        fetchRescheduledTrains(date);
    }

    void filter(String query) {
        filterTrains(query);
    }

    void onSearchClick() {
        showDatePicker();
    }
}
