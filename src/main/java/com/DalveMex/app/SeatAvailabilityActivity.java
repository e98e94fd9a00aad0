/*
 * Shows seat availability and fares for one train, station pair, journey date and quota, for a
 * class the user can switch. onCreate reads the search from the launching intent and builds one
 * Retrofit service per provider. It then calls loadData with the requested class. loadData replays
 * a single availability request into two chains: one ends in SeatAvailabilityObserver, the other
 * runs through SeatAvailabilityFlatMapper and AvailabilityFareFlatMapper into
 * AvailabilityUpdateObserver. Each helper is handed this activity. bindViews fills the header and
 * class spinner from details and then starts a separate fare request. The share menu item sends a
 * screenshot of the whole screen.
 */
package com.DalveMex.app;

import io.reactivex.Observable;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.SeatAvailabilityAdapter;
import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailabilityResult;
import com.DalveMex.app.model.ClassAvailability;
import com.DalveMex.app.data.DateUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest.Builder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kaopiz.kprogresshud.KProgressHUD.Style;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * onClick restyles the three tab views so that only the tapped one is filled.
 */
public class SeatAvailabilityActivity extends AppCompatActivity implements  View.OnClickListener
{

    /**
     * Replaced in onCreate by the object sent under the "extraData" extra. It supplies the header
     * text, the station codes and journey date for the fare request, and the classes for the
     * spinner. loadData overwrites its class name.
     */
    AvailabilityResult details = new AvailabilityResult();

    /**
     * Holds both chains started by each loadData call. onDestroy disposes them.
     */
    io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Each service comes from a different RetrofitProvider instance: priceApi serves fetchPrice
     * and availabilityApi serves fetchAvailability.
     */
    private ApiServices priceApi;
    private ApiServices classApi;
    private ApiServices availabilityApi;
    io.reactivex.disposables.CompositeDisposable priceSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    ArrayList<AvailabilityEntry> seatItems;
    /**
     * The train, class and quota come from intent extras. className is overwritten by every
     * loadData call, so the request builders always use the class being loaded.
     */
    String trainNumber = "";
    String className ="";
    String quotaName = "";

    String displayDate;
    com.DalveMex.app.databinding.SeatAvailabilityBinding binding;
    SeatAvailabilityAdapter seatAdapter;
    /**
     * Read from the "tour_date" extra, then passed once through DateUtils.formatDate in onCreate
     * before any request uses it.
     */
    private String tourDate;
    String toStationCode = "",fromStationCode = "";
    private Calendar calendar = Calendar.getInstance();
    ArrayList<ClassAvailability> seatClasses;
    /**
     * Static, so every instance of this activity shares it. Each showProgress call replaces it.
     */
    private static KProgressHUD progressHud;
    /** The seat status of each day as the availability request answers it. */
    AvailabilityResult seatAvailability = new AvailabilityResult();
    ArrayList<AvailabilityEntry> availabilityEntries;
    ArrayList<String> fareList;
    String journeyInfo;
    /** The class last picked in the class spinner. */
    String selectedClass = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before loadAd, the spinner listener and loadData, because all of
        // them touch its views.
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_seat_availability);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        displayDate = new SimpleDateFormat("dd MMM, yyyy").format(calendar.getTime());
        priceApi = RetrofitProvider.getRetrofit(this).create(ApiServices.class);
        classApi = RetrofitProvider.getIpRetrofit(this).create(ApiServices.class);
        availabilityApi = RetrofitProvider.getIndianRailRetrofit(this).create(ApiServices.class);

        trainNumber = getIntent().getStringExtra("trainNumber");
        fromStationCode = getIntent().getStringExtra("fromstationCode");
        toStationCode =  getIntent().getStringExtra("tostationCode");
        tourDate = getIntent().getStringExtra("tour_date");
        className = getIntent().getStringExtra("class_name");
        quotaName = getIntent().getStringExtra("quota_name");
        details = (AvailabilityResult) getIntent().getSerializableExtra("extraData");

        Log.e("Date",tourDate);
        // Reformatted here so that fetchAvailability sends the converted form. Logging happens
        // first, so the log shows the raw extra.
        tourDate = DateUtils.formatDate(tourDate);
        loadAd();
        // The listener is registered before the first load, so later spinner picks go through the
        // activity it holds.
        binding.classSpinner.setOnItemSelectedListener(new SeatClassSpinnerListener(this));
        loadData(className);


    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // menu_icon carries the share item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }




    /**
     * Builds a fresh layout manager and adapter on every call, replacing the previous list. Any
     * exception is caught and dropped, so a failure leaves the old list on screen.
     */
    private void setupList(List<AvailabilityEntry> seatItems) {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            seatAdapter = new SeatAvailabilityAdapter(seatItems, this);
            binding.recyclerView.setAdapter(seatAdapter);
        } catch (Exception e) {

        }



    }

    /**
     * One availability call for the stored train, stations and date and the given class. It runs
     * on the io scheduler, is delivered on the main thread, and is then mapped by
     * AvailabilityResponseMapper, which receives the same class name.
     */
    private Observable<AvailabilityResult> fetchAvailability(String className) {
        return availabilityApi.getSeatAvailabiltyRxNewApi(trainNumber, fromStationCode, toStationCode, tourDate, className, DateUtils.apiKey)
                .toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new AvailabilityResponseMapper(this, className));
    }
    final void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }
    /**
     * Emits the given entry unchanged as a one-item stream; no request is made.
     */
    Observable<AvailabilityEntry> fetchFare(AvailabilityEntry item, String fareUrl)
    {
        return Observable.just(item);
    }

    /**
     * Builds a new HUD from the given context and stores it in the shared static field.
     */
    public static void showProgress(Context context, String message) {
        progressHud = KProgressHUD.create(context).setStyle(Style.SPIN_INDETERMINATE).a(true).a(2)
                .a(0.5f)
                .a();
    }

    /**
     * Does nothing when no HUD was built. Any exception thrown while dismissing is swallowed.
     */
    public static void dismissProgress() {
        try {
            if (progressHud != null && progressHud.b()) progressHud.c();
        } catch (Exception pe) {

        }
    }

    /**
     * Takes the stations and journey date from the given result, and the train, class and quota
     * from this activity's fields. The date goes through DateUtils.formatDate again before
     * sending. FareExtractor turns the response into the string the subscriber receives.
     */
    private Observable<String> fetchPrice(AvailabilityResult item,String classCode) {
        return priceApi.getPrice(item.getFromStationCode(), item.getToStationCode(), classCode, trainNumber, className, quotaName, DateUtils.formatDate(item.getJourneyDate())).toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new FareExtractor(this));
    }

    private void loadAd() {
        AdRequest adRequest = new Builder().a();
        binding.adView.a(adRequest);
    }

    ;

    /**
     * Text comes only from details, so details must already hold the loaded result. The spinner is
     * rebuilt with the current class first. fetchPrices runs last, once the header is filled.
     */
    final void bindViews() {
        binding.toStationCodeText.setText(details.getToStationCode());
        binding.toStationNameText.setText(details.getToStationName());
        binding.fromStationNameText.setText(details.getFromStationName());
        binding.fromStationCodeText.setText(details.getFromStationCode());
        binding.trainNumberText.setText(details.getTrainNumber());
        binding.trainNameText.setText(details.getTrainName());
        binding.trainNumberText.setText(details.getTrainNumber());
        binding.classText.setText(details.getClassName());


        ArrayAdapter<String> classArr = new ArrayAdapter<String>(this, R.layout.spinner_row, getSpinnerItems());
        binding.classSpinner.setAdapter(classArr);
        fetchPrices();


    }

    final void displayAvailability() {
        bindViews();
    }

    /**
     * The day list is rebuilt from the given entries through setupList.
     */
    void loadFares(List<AvailabilityEntry> entries) {
        setupList(entries);
    }

    /**
     * Returns the class-name list from getSpinnerItems.
     */
    List<String> getJourneyDays() {
        return getSpinnerItems();
    }

    void showMessage(String message) {
        showSnackbar(message);
    }

    /** The fare request of this search for one journey date. */
    String getFareUrl(String date) {
        // Example: with train 12345, stations ABC and XYZ, class SL and quota GN, the string is
        // base_url + "v2/fare/train/12345/source/ABC/dest/XYZ/pref/SL/quota/GN/date/" + the
        // formatted date. Class and quota come from the fields, not from any single entry.
        return getString(R.string.base_url) + "v2/fare/train/" + trainNumber + "/source/" + fromStationCode
                + "/dest/" + toStationCode + "/pref/" + className + "/quota/" + quotaName + "/date/"
                + DateUtils.formatDate(date);
    }

    private void fetchPrices() {
        FareSubscriber subscriber = new FareSubscriber(this);
        // fetchPrice already calls subscribeOn(io). In RxJava the subscribeOn nearest the source
        // takes effect, so the request still runs on io. Results reach FareSubscriber on the main
        // thread.
        Observable<String> source = fetchPrice(details,"19").subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        source.subscribe(subscriber);
    }

    /**
     * Returns "5" whatever class name is passed.
     */
    public String getClassCode(String className){
        return "5";

    }

    /**
     * Puts the current class first, then adds each class from classList whose availability equals
     * R.string.yes ignoring case and whose name differs from the current one. The current class
     * therefore appears once. Example: current SL with list [SL yes, 3A yes, 2A no] gives [SL,
     * 3A].
     */
    public List<String> getSpinnerItems() {
        List<String> classNames = new ArrayList<>();
        classNames.add(details.getClassName());
        for (int i = 0; i < details.getClassList().size(); i++) {
            if (details.getClassList().get(i).getAvailable().equalsIgnoreCase(getResources().getString(R.string.yes)) && !details.getClassList().get(i).getClassName().equalsIgnoreCase(details.getClassName()))
                classNames.add(details.getClassList().get(i).getClassName());
        }
        return classNames;
    }

    public void loadData(String className) {
        // The header, the class spinner and the fare follow the class being loaded.
        this.className = className;
        selectedClass = className;
        details.setClassName(className);
        showProgress(this, "Wait");
        // replay lets both chains below share one network call instead of each subscribing
        // upstream on its own.
        io.reactivex.observables.ConnectableObservable<AvailabilityResult> source = fetchAvailability(className).replay();
        subscriptions.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new SeatAvailabilityObserver(this)));
        subscriptions.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new SeatAvailabilityFlatMapper(this))
                .concatMap(new AvailabilityFareFlatMapper(this)).subscribeWith(new AvailabilityUpdateObserver(this)));

        // Connecting only after both chains are attached starts the request once and feeds the
        // same result to both.
        source.connect();
    }
    @Override
    public void onDestroy() {

        if (binding.adView != null) binding.adView.c();
        // Disposing the composite cancels both loadData chains. A disposed CompositeDisposable
        // also disposes anything added to it later.
        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
            subscriptions.dispose();
        }
        if (!priceSubscriptions.isDisposed()) {
            subscriptions.clear();
            subscriptions.dispose();
            priceSubscriptions.dispose();
        }
        super.onDestroy();

    }
    private void shareFile(File file)
    {
        Uri uri = Uri.fromFile(file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Railway Info");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out  Railway Info at PlayStore https://play.google.com/store/apps/details?id=com.DalveMex.app");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            shareIntent.setDataAndType(uri,"image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                // Captures the root view as a bitmap, saves it to a file, and shares that file.
                shareFile(DateUtils.saveBitmap(DateUtils.takeScreenshot(binding.getRoot())));
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onClick(View item) {
        // The tapped tab gets the theme colour fill with white text; the other two get the
        // line_box outline with theme-coloured text. A view that is none of the three changes
        // nothing.
        if (item == binding.leftTab) {
            binding.leftTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.leftTab.setTextColor(getResources().getColor(R.color.white));
            binding.middleTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.middleTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.rightTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.rightTab.setTextColor(getResources().getColor(R.color.apptheme_color));

        }
        else if (item == binding.middleTab) {
            binding.middleTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.middleTab.setTextColor(getResources().getColor(R.color.white));
            binding.rightTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.rightTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.leftTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.leftTab.setTextColor(getResources().getColor(R.color.apptheme_color));
        }
        else if (item == binding.rightTab) {
            binding.rightTab.setBackgroundColor(getResources().getColor(R.color.apptheme_color));
            binding.rightTab.setTextColor(getResources().getColor(R.color.white));
            binding.middleTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.middleTab.setTextColor(getResources().getColor(R.color.apptheme_color));
            binding.leftTab.setBackground(getResources().getDrawable(R.drawable.line_box));
            binding.leftTab.setTextColor(getResources().getColor(R.color.apptheme_color));
        }


    }

    @Override
    public void onPause() {
        // The ad view is null-checked before its call, and that call is made before super.onPause.
        if (binding.adView != null) binding.adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad view call comes after super.onResume.
        if (binding.adView != null) binding.adView.a();
    }
}
