/*
 * Search form for seat availability on one train between two stations on a chosen date. Station
 * and train fields get suggestions from Room tables, and station names not found locally are
 * fetched from the API. The search button checks that the station codes, date and train number are
 * filled, then searchTrains runs the train-details request on RxJava with a progress spinner
 * shown. Saved searches of type "s" are listed and can be re-run, and openSeatAvailability hands
 * the chosen class and route to SeatAvailabilityActivity. State lives in shared fields: the codes,
 * journeyDate, quotaName and the station names in previousName and previousCode.
 */
package com.DalveMex.app;

import io.reactivex.Observable;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.HistoryAdapter;
import com.DalveMex.app.adapter.StationListAdapter;
import com.DalveMex.app.adapter.TrainListAdapter;
import com.DalveMex.app.helper.ActivityLauncher;
import com.DalveMex.app.helper.ItemClickListener;
import com.DalveMex.app.model.AvailabilityResult;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.model.ClassAvailability;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.DayRun;
import com.DalveMex.app.model.FooterListener;
import com.DalveMex.app.model.HistoryCallback;
import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.model.MenuSelectionListener;
import com.DalveMex.app.model.StationCode;
import com.DalveMex.app.model.StationItem;
import com.DalveMex.app.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener, ItemClickListener, MenuSelectionListener,FooterListener,HistoryCallback {
    /**
     * Static, so one spinner is shared by every instance, and the static hideProgress can reach
     * it.
     */
    private static com.kaopiz.kprogresshud.KProgressHUD progressHud;
    private ApiServices apiServices;
    ActivityMainBinding binding;
    String pendingText;
    String journeyDate = "";
    /**
     * Holds the train-search subscriptions so onDestroy can dispose them together.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    Calendar calendar = Calendar.getInstance();
    String trainNumber = "";
    String selectedClass = "";
    String quotaName = "";
    String toStationCode = "";
    String fromStationCode = "";
    String previousDate = "";
    String previousCode = "";
    String previousName = "";
    List<DayRun> trainList = new ArrayList<>();
    List<ClassAvailability> availabilityList = new ArrayList<>();
    List<String> stationNames = new ArrayList<>();
    List<StationItem> stationList = new ArrayList<>();
    String lastStationQuery = "";
    View focusedView;
    StationListAdapter suggestAdapter;
    /**
     * Running total of degrees for the swap button; it grows by 180 on each swap.
     */
    int rotation = 0;
    /**
     * When true, onResume clears the station codes. It becomes false once the form is filled from
     * the intent or the search button is pressed, and onHistoryItemClick sets it back to true.
     */
    boolean isFirstLoad = true;
    boolean isSearching = false;
    ActivityLauncher launcher;
    /**
     * Static flag set by openSeatAvailability and cleared again in every onResume.
     */
    static boolean isBackFromDetail = false;
    AvailableTrain searchDetails;
    HistoryAdapter trainAdapter;
    /**
     * The same list is handed to the history adapter, so a clicked position indexes straight into
     * it.
     */
    List<HistoryItem> savedSearches;
    private String lastTrainQuery = "";
    AvailabilityResult extraData;
    DatePickerDialog.OnDateSetListener dateSetListener = new MainDatePickerListener(this);
    /** The picked journey date as the date picker shows it. */
    String searchText;
    /** The launcher the train reply goes through when the form was filled from a listed train. */
    ActivityLauncher navigator;


    /**
     * This is the only place progressHud is assigned, so it must run before hideProgress. Each
     * call replaces the previous spinner object.
     */
    public static void  showProgress(Context context, String msg)
    {   progressHud =  com.kaopiz.kprogresshud.KProgressHUD.create(context)
                .a(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(true)
                .a(2)
                .a(0.5f).a();
    }


    /**
     * className may be "" when findAvailableClass finds no open class, and it is passed on as is.
     * The route, date, class and quota go into the intent both as separate extras and inside
     * extraData.
     */
    void openSeatAvailability(String className)
    {
        // onResume clears this flag again when the user comes back to this screen.
        isBackFromDetail = true;
        extraData.setClassName(className);
        // The result screen shows the train and stations of this search from extraData too.
        extraData.setTrainNumber(trainNumber);
        extraData.setTrainName(previousDate);
        extraData.setFrom(fromStationCode);
        extraData.setFromStationName(previousName);
        extraData.setTo(toStationCode);
        extraData.setToStationName(previousCode);
        extraData.setJourneyDate(journeyDate);
        Intent intent = new Intent(this, SeatAvailabilityActivity.class);
        intent.putExtra("trainNumber", trainNumber);
        intent.putExtra("fromstationCode", fromStationCode);
        intent.putExtra("tostationCode", toStationCode);
        intent.putExtra("tour_date", journeyDate);
        intent.putExtra("class_name", className);
        intent.putExtra("quota_name", quotaName);
        intent.putExtra("extraData", extraData);
        startActivity(intent);
    }

    /**
     * Both lists are replaced with new empty ones before the request, so results from an earlier
     * query are not mixed in. The reply is handled by MainStationsCallback.
     */
    private void fetchStations(Context context, String searchValue)
    {
        stationNames  = new ArrayList<>();
        stationList = new ArrayList<>();

        ApiServices apiServices = RetrofitProvider.getRetrofit(this).create(ApiServices.class);
        apiServices.getstationName(searchValue).enqueue(new MainStationsCallback(this));
    }

    void showSnackbar(String msg)
    {
        Snackbar snackbar =  Snackbar.make(binding.rootLayout, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }

    /**
     * A new adapter is built on each call. The true flag and this activity as callback are what
     * route row taps to onHistoryItemClick.
     */
    private void  showSavedSearches(List<HistoryItem> saveditems)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.historyList.setLayoutManager(layoutManager);
        trainAdapter = new HistoryAdapter(saveditems, this,true,this);
        binding.historyList.setAdapter(trainAdapter);
    }

    /**
     * The request is single-shot: the call's result is turned into an Observable so searchTrains
     * can replay it. Work runs on the io scheduler and results come back on the main thread.
     */
    private Observable<com.google.gson.JsonObject> fetchTrainDetails(String trainNo) {
        return  apiServices.getTraindetails(trainNo).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }
    /**
     * Throws if showProgress has never run, because progressHud is still null then.
     */
    public static  void hideProgress()
    {
       progressHud.c();
    }

    private void loadSavedSearches()
    {

        // Runs a synchronous Room query on the calling thread for saved entries of type "s".
        savedSearches = AppDatabase.getInstance(this).getHistoryDataDao().getRecentByType("s");

        // If nothing is saved, the list keeps whatever adapter it already had.
        if (savedSearches.size()>0)
        {
            showSavedSearches(savedSearches);
        }
    }

    private void loadAd()
    {
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    /**
     * Every train code in the local table is loaded. With a threshold of 1, suggestions appear
     * after the first typed character.
     */
    private void setupStationSuggest()
    {
        List<StationCode> trains = AppDatabase.getInstance(this).getTrainCodeDao().getAllTrains();
        TrainListAdapter suggestTrainAdapter = new TrainListAdapter(this,R.layout.stationcode_name_row,
                trains,this);
        binding.trainNumberText.setAdapter(suggestTrainAdapter);
        binding.trainNumberText.setThreshold(1);
    }

    /**
     * Copies the codes and date from searchDetails as well as the visible text, because the search
     * button checks those fields and not the text. Clearing isFirstLoad keeps onResume from wiping
     * these codes.
     */
    private void fillFormFromDetails()
    {
        isFirstLoad = false;
        binding.toStationText.setText(searchDetails.getToStationCode());
        binding.fromStationText.setText(searchDetails.getFromStationCode());
        binding.journeyDateText.setText(searchDetails.getJourneyDate());
        binding.trainNumberText.setText(searchDetails.getTrain());
       toStationCode = searchDetails.getToStationCode();
       fromStationCode = searchDetails.getFromStationCode();
        journeyDate = searchDetails.getJourneyDate();
    }


    private void setListeners()
    {
        binding.searchButton.setOnClickListener(this);
        binding.toStationText.setOnItemClickListener(new MainFromStationItemClickListener(this));
        binding.fromStationText.setOnItemClickListener(new MainToStationItemClickListener(this));
        binding.trainNumberText.setOnItemClickListener(new MainTrainItemClickListener(this));

    }

    /**
     * Every call starts a new thread for RecentSearchTrimTask, so this work stays off the main
     * thread.
     */
    final void loadInBackground()
    {
        new Thread(new RecentSearchTrimTask(this)).start();

    }

    /**
     * Picks SL first if its availability matches R.string.yes (ignoring case), otherwise the first
     * class in list order that matches, otherwise "". For example, [3A yes, SL yes] gives SL, [3A
     * no, 2A yes] gives 2A, and all "no" gives "".
     */
    public String findAvailableClass(List<ClassAvailability> availabilityList)
    {
        for (ClassAvailability itemClass : availabilityList) {

            if (itemClass.getClassCode().equalsIgnoreCase("SL") && itemClass.getAvailability().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                return  itemClass.getClassCode();
            }
        }
        for (int i = 0; i < availabilityList.size(); i++) {

            if (availabilityList.get(i).getAvailability().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                return availabilityList.get(i).getClassCode();
            }

        }
       return "";
    }

    @Override
    public void onAvailabilityClick(int position) {
        // The clicked position is ignored; the class comes from findAvailableClass over the whole
        // availabilityList.
        openSeatAvailability(findAvailableClass(availabilityList));
    }

    @Override
    public void onOptionClick(int position) {
    }

    @Override
    public void onClassClick(int position) {
        openSeatAvailability(findAvailableClass(availabilityList));
    }

    @Override
    public void onExtraClick(int position) {

    }

    /**
     * Loads the saved route, date, quota and station names into the shared fields and re-runs the
     * search without the form checks. Setting isFirstLoad makes the next onResume clear the
     * station codes.
     */
    @Override
    public void onHistoryItemClick(int position) {
        HistoryItem item = savedSearches.get(position);
        // Keeps the text before the first "-", trimmed, so "12345 - Express" gives "12345". Text
        // with no "-" is kept whole.
        trainNumber = item.getTrain().split("-")[0].toString().trim();
        fromStationCode =  item.getFromStationCode();
        toStationCode = item.getToStationCode();
        journeyDate = item.getJourneyDate();
        quotaName = item.getQuota();
        previousName = item.getFromStationName();
        previousCode = item.getToStationName();
        isSearching = false;
        isFirstLoad = true;
        searchTrains();
    }

    /**
     * The station list is reloaded from Room on every call. If an adapter already existed, the
     * focused field's text is set again with the cursor at the end, before a new adapter replaces
     * the old one on both fields.
     */
    public void refreshSuggestAdapter()
    {

        List<StationItem> stations = AppDatabase.getInstance(this).getStationNameDao().getAllStations();
        if (suggestAdapter!=null)
        {
            suggestAdapter.notifyDataSetChanged();
            if(focusedView==binding.fromStationText)
            {
                binding.fromStationText.setText(binding.fromStationText.getText());
                binding.fromStationText.setSelection(binding.fromStationText.getText().length());
            }
            else if(focusedView==binding.toStationText)
            {
                binding.toStationText.setText(binding.toStationText.getText());
                binding.toStationText.setSelection(binding.toStationText.getText().length());
            }

        }
        suggestAdapter = new StationListAdapter(this,R.layout.stationcode_name_row,
                stations,this);
        binding.fromStationText.setAdapter(suggestAdapter);
        binding.toStationText.setAdapter(suggestAdapter);
        binding.fromStationText.setThreshold(1);
        binding.toStationText.setThreshold(1);
    }


    public void searchTrains()
    {
        // replay() caches what the source emits. Nothing is requested until connect() below, so
        // the subscriber is attached before any result arrives.
        io.reactivex.observables.ConnectableObservable<com.google.gson.JsonObject> source = fetchTrainDetails(trainNumber).replay();
        showProgress(this,"Loading...");
        // The subscription goes into disposables so onDestroy can end it. MainTrainSubscriber
        // receives the reply.
        disposables.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new MainTrainSubscriber(this)));
        source.connect();
    }

    /**
     * Fetches stations from the API for the focused field, but only when its text differs
     * (ignoring case) from the last query. The one lastStationQuery is shared by both fields, so
     * "pune" typed in From and then in To is fetched only once.
     */
    @Override
    public void onNoStationMatch() {
        if (focusedView==binding.fromStationText)
        {
            if (lastStationQuery.equalsIgnoreCase(binding.fromStationText.getText().toString()))
            {
                return;
            }
            lastStationQuery = binding.fromStationText.getText().toString();
            fetchStations(this,binding.fromStationText.getText().toString().trim());
        }
        else if (focusedView==binding.toStationText)
        {
            if (lastStationQuery.equalsIgnoreCase(binding.toStationText.getText().toString()))
            {
                return;
            }
            lastStationQuery = binding.toStationText.getText().toString();
            fetchStations(this,binding.toStationText.getText().toString().trim());
        }
    }
    @Override
    public void onNoTrainMatch() {

        if (lastTrainQuery.equalsIgnoreCase(binding.trainNumberText.getText().toString()))
        {
            Log.e("TAG=======","ApiCallnot for same");
            return;
        }

        Log.e("TAG=======","ApiCall");


        lastTrainQuery = binding.trainNumberText.getText().toString();

    }

    @Override
    public void onClick(View view) {

        // The picker opens on the date held in calendar. Its minimum date is the current moment,
        // so earlier days cannot be chosen.
        if (view == binding.journeyDateText) {
            DatePickerDialog dialog =  new DatePickerDialog(this, dateSetListener
                    , calendar.get(calendar.YEAR), calendar.get(calendar.MONTH)
                    , calendar.get(calendar.DATE));
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
            dialog.show();

        }
        else if (view==binding.searchButton)
        {
            // Train number, class and quota are read before validation. Only the first failing
            // check shows an error, in the order from code, to code, date, train number.
            isSearching = true;
            isFirstLoad = false;
            trainNumber = binding.trainNumberText.getText().toString();
            selectedClass = binding.classSpinner.getSelectedItem().toString();
            quotaName = binding.quotaSpinner.getSelectedItem().toString();


            // The station checks look at the code fields, not the typed text, so text typed
            // without a code set still fails here.
            if (fromStationCode.equalsIgnoreCase(""))
            {
                binding.fromStationText.setError("Select Suggest Station");
            }
            else if(toStationCode.equalsIgnoreCase(""))
            {
                binding.toStationText.setError("Select Suggest Station");
            }
            else if(journeyDate.equalsIgnoreCase("") || journeyDate.isEmpty())
            {
                binding.journeyDateText.setError("Select Journey Date");
            }
            else if(trainNumber.equalsIgnoreCase("") || trainNumber.isEmpty())
            {
                binding.trainNumberText.setError("Type Train No.");
            }
            else {

                searchTrains();

            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this,R.layout.activity_main);
        binding.journeyDateText.setOnClickListener(this);
        extraData = new AvailabilityResult();
        apiServices = RetrofitProvider.getRetrofit(this).create(ApiServices.class);
        // Both the field and its text start at today's date, so a search can run without using the
        // picker.
        journeyDate=DateUtils.getCurrentDate();
        setupStationSuggest();
        refreshSuggestAdapter();
        loadAd();
        binding.journeyDateText.setText(DateUtils.getCurrentDate());

        // Any extras at all are taken to mean an AvailableTrain under "value". If that key is
        // missing, searchDetails is null and fillFormFromDetails fails.
        if (this.getIntent().getExtras()!=null)
        {
            searchDetails = (AvailableTrain) getIntent().getSerializableExtra("value");
            fillFormFromDetails();
            launcher = new ActivityLauncher(MainActivity.class,this,this);
            launcher.start();
            navigator = launcher;

        }



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        binding.swapButton.setOnClickListener(new MainActivityClickListener(this));
        binding.toStationText.addTextChangedListener(new ToStationTextWatcher(this));
        binding.fromStationText.addTextChangedListener(new FromStationTextWatcher(this));
        setListeners();



    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.c();
        }
        // A train search still running ends with the screen.
        disposables.dispose();
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id== android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (binding.adView != null) {
            binding.adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.a();
        }



        // Clears the flag that openSeatAvailability set before leaving for the seat screen.
        isBackFromDetail =false;
        // A fresh form or a re-run from history comes back with empty codes, while a form filled
        // from the intent or by the search button keeps them.
        if (isFirstLoad)
        {
            fromStationCode ="";
            toStationCode = "";
            toStationCode = "";
        }

        loadSavedSearches();
    }


    public void swapStations()
    {
        // The button is animated to an absolute angle, so the running total gives half a turn on
        // each tap: 180, then 360, then 540.
        rotation +=180;
        binding.swapButton.animate().rotation(rotation).start();
        String sourcename = binding.toStationText.getText().toString();
        binding.toStationText.setText(binding.fromStationText.getText().toString());
        binding.fromStationText.setText(sourcename);
        binding.fromStationText.setSelection(binding.fromStationText.getText().length());
        binding.toStationText.setSelection(binding.toStationText.getText().length());
        // Codes are swapped along with the text, so validation and searches follow the swapped
        // route.
        String sourcecode = fromStationCode;
        fromStationCode = toStationCode;
        toStationCode = sourcecode;
        // So are the station names kept for the saved search.
        String sourceName = previousName;
        previousName = previousCode;
        previousCode = sourceName;
    }
}
