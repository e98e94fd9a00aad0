/*
 * Shows one PNR's journey, passengers and a confirmation prediction for each passenger. onCreate
 * reads a PassengerRequest ("Data") and a PNR number from the intent. If the request already holds
 * passengers, it is drawn at once. Otherwise requestPnrStatus sends it to PnrStatusCallback, and
 * showPnrStatus leads back into loadData. loadData binds the fields, starts train and coach
 * lookups whose callbacks call back through showAvailableTrain, onTrainDetailsError and similar
 * members, and starts an RxJava chain that replays pnrData through the passenger mappers. That
 * chain turns each booking status into a code with parseStatusCode or parseStatusCodeComma, then
 * into a prediction through predictPassenger. pnrData, apiService, subscriptions and the static
 * progressHud are shared by all of these steps.
 */
package com.DalveMex.app;

import io.reactivex.Observable;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.CoachPositionAdapter;
import com.DalveMex.app.adapter.PassengerStatusAdapter;
import com.DalveMex.app.databinding.ActivityPnrStatusBinding;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.model.CoachPosition;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.Passenger;
import com.DalveMex.app.model.PassengerRequest;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PnrStatusActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    ActivityPnrStatusBinding binding;
    String pnrNumber;
    PassengerStatusAdapter listAdapter;
    CoachPositionAdapter coachPositionAdapter;
    /**
     * The default is replaced in onCreate by the "Data" extra, and requestPnrStatus replaces it
     * again with an empty request.
     */
    PassengerRequest pnrData = new PassengerRequest();
    AvailableTrain trainDetails;
    String journeyInfo;
    /**
     * Set only when the intent's request already carries passengers; loadData then searches trains
     * by route instead of looking the train up by number.
     */
    boolean fromCache = false;
    List<Passenger> statusList;
    // Set and read by the train and coach callbacks under these names.
    AvailableTrain availableTrain;
    String travelTime;
    CoachPositionAdapter coachAdapter;
    private ApiServices apiService;
    /**
     * Static, so every instance and callback shares the last HUD built; calling dismissProgressHud
     * before any showProgressHud throws a NullPointerException.
     */
    private static com.kaopiz.kprogresshud.KProgressHUD progressHud;
    /**
     * Holds the disposable of the passenger prediction chain built in subscribeToPnr; isDestroyed
     * clears and disposes it.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Builds a new HUD for context each call and overwrites the static reference, so only the most
     * recent HUD can be dismissed.
     */
    public static void showProgressHud(Context context, String loadingText) {
        progressHud = com.kaopiz.kprogresshud.KProgressHUD.create(context)
                .a(com.kaopiz.kprogresshud.KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(loadingText)
                .a(false)
                .a(2)
                .a(0.5f)
                .a();
    }

    public static void dismissProgressHud() {
        progressHud.c();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_pnr_status);
        pnrData = (PassengerRequest) getIntent().getSerializableExtra("Data");
        pnrNumber = getIntent().getStringExtra("pnrNumber");
        showAd();
        // Only predictPassenger uses this service; the other requests each create their own
        // service from a different RetrofitProvider factory.
        apiService = RetrofitProvider.getIpRetrofit(PnrStatusActivity.this).create(ApiServices.class);

        if (!DateUtils.apiKey.equalsIgnoreCase(""))
            DateUtils.init(this);

        // A non-null passenger list means the intent carried a finished PNR result, so no status
        // request is made.
        if (pnrData.getPassengers() != null) {
            fromCache = true;
            loadData();
        } else {
            requestPnrStatus(PnrStatusActivity.this, pnrNumber);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.share:
                // The screenshot covers the whole bound layout; it is saved to a file first
                // because shareScreenshot shares by file.
                Bitmap bm = DateUtils.takeScreenshot(binding.getRoot());
                File filePath = DateUtils.saveBitmap(bm);
                shareScreenshot(filePath);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binding comes first because it also starts the prediction chain. The route search or
     * train-number lookup follows, and the coach-position request is sent in both cases. Each
     * fetch replaces trainDetails with a fresh AvailableTrain, and calling loadData again adds a
     * second prediction subscription.
     */
    final void loadData() {
        bindPnrDetails();
        if (fromCache) {
            fetchAvailableTrains();
        } else {
            fetchTrainDetails();
        }
        fetchCoachPosition();


    }

    private void bindPnrDetails() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.sourceCode.setText(pnrData.getSourceCode());
        binding.sourceName.setText(pnrData.getSourceName());
        binding.destinationName.setText(pnrData.getDestinationName());
        binding.destinationCode.setText(pnrData.getDestinationCode());
        binding.trainNumber.setText(pnrData.getTrainNumber());
        binding.trainName.setText(pnrData.getTrainName());
        binding.journeyDate.setText("Journey Date :- " + DateUtils.formatDate(pnrData.getJourneyDate()));
        binding.travelClass.setText("Class :- " + pnrData.getTravelClass());
        // showPassengerList also calls subscribeToPnr, so the predictions begin as soon as the
        // list is bound.
        showPassengerList(pnrData.getPassengers());
        if (pnrData.isChartPrepared())
            binding.chartStatus.setText("Chart Prepared");
        else
            binding.chartStatus.setText("Chart not Prepare");

    }

    private void fetchAvailableTrains() {
        trainDetails = new AvailableTrain();

        // The callback keeps this activity and shows the departure and arrival times of the
        // matching train.
        PnrTrainSearchCallback trainSearchCallback = new PnrTrainSearchCallback(this);
        RetrofitProvider.getRetrofit(this).create(ApiServices.class)
                .getAvailableTrains(pnrData.getSourceCode(), pnrData.getDestinationCode(), pnrData.getJourneyDate())
                .enqueue(trainSearchCallback);


    }

    private void fetchTrainDetails() {
        trainDetails = new AvailableTrain();

        RetrofitProvider.getIndianRailRetrofit(PnrStatusActivity.this).create(ApiServices.class)
                .getTrainDetailsByTrainNumber(DateUtils.apiKey, pnrData.getTrainNumber())
                .enqueue(new PnrRouteCallback(this));
    }

    private void fetchCoachPosition() {


        trainDetails = new AvailableTrain();

        RetrofitProvider.getIndianRailRetrofit(PnrStatusActivity.this).create(ApiServices.class)
                .getCoachPosition(DateUtils.apiKey, pnrData.getTrainNumber())
                .enqueue(new CoachPositionCallback(this));

    }

    /**
     * Splits status on "/" and looks for a coach whose code equals the second part, returning that
     * coach's position as an int; for "2/B1" with coach B1 at position "5" the result is 5. If no
     * code matches, the status has no second part or the position is not numeric, the exception is
     * swallowed and -1 is returned.
     */
    int parseStatusCodeIndex(String status, List<CoachPosition> coachPositionList) {
        String statusItem1;
        List<String> statusItems = Arrays.asList(status.split("/"));
        try {
            for (final CoachPosition coachPositionItem : coachPositionList) {


                if (coachPositionItem.getCode().equalsIgnoreCase(statusItems.get(1))) {
                    statusItem1 = coachPositionItem.getPosition();
                    return Integer.parseInt(statusItem1);
                }
            }
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * status is a code from parseStatusCode and its first part decides the result. "4" sets the
     * prediction to "100", "6" to "0" and "7" to "Canceled". "5" leaves the passenger unchanged.
     * Any other code, such as "2/15", is sent to apiService with the formatted journey date, "15",
     * "2" and the lowercased class. The response is mapped on the main thread by
     * PredictionPercentageMapper for this passenger.
     */
    Observable<Passenger> predictPassenger(final Passenger item, final String status) {

        List<String> statusItems = Arrays.asList(status.split("/"));
        if (statusItems.get(0).equalsIgnoreCase("4")) {

            item.setPrediction("100");
            return Observable.just(item);

        } else if (statusItems.get(0).equalsIgnoreCase("5")) {
            return Observable.just(item);
        } else if (statusItems.get(0).equalsIgnoreCase("7")) {
            item.setPrediction("Canceled");
            return Observable.just(item);
        } else if (statusItems.get(0).equalsIgnoreCase("6")) {
            item.setPrediction("0");
            return Observable.just(item);
        } else {

            return apiService.getPridiction(DateUtils.formatDate(pnrData.getJourneyDate()), statusItems.get(1), statusItems.get(0), pnrData.getTravelClass().toLowerCase()).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(new PredictionPercentageMapper(this, item));
        }

    }

    private void showAd() {
        com.google.android.gms.ads.AdRequest request = new AdRequest.Builder().a();
        binding.adView.a(request);
    }

    private void requestPnrStatus(final Context context, String inputPnr) {

        // The HUD goes up before the request; PnrStatusCallback keeps this activity and is
        // expected to reach hideProgress when the response arrives.
        showProgressHud(PnrStatusActivity.this, "Wait...");

        // Fresh objects here keep data from any earlier PNR out of the callback's result.
        pnrData = new PassengerRequest();
        statusList = new ArrayList<>();

        PnrStatusCallback pnrStatusCallback = new PnrStatusCallback(this);
        RetrofitProvider.getIndianRailRetrofit(PnrStatusActivity.this).create(ApiServices.class)
                .getPnrStatusFromindianrailapi(DateUtils.apiKey, inputPnr)
                .enqueue(pnrStatusCallback);
    }

    private void showPassengerList(List<Passenger> list) {
        LinearLayoutManager llm = new LinearLayoutManager(PnrStatusActivity.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.passengerList.setLayoutManager(llm);
        binding.passengerLayout.setVisibility(View.VISIBLE);
        // A new adapter is made on each call, so a repeated call redraws the list from the given
        // passengers only.
        listAdapter = new PassengerStatusAdapter(list, PnrStatusActivity.this);
        binding.passengerList.setAdapter(listAdapter);
        subscribeToPnr();

    }

    // Maps a "/"-separated booking status to a code: "4" for RAC, CNF or AVAILABLE, "6" for REGRET,
    // "7" for a cancellation, "5" otherwise; waiting lists give their type and number as "<type>/<number>".
    public String parseStatusCode(String str) {
        try {
            List tempString = Arrays.asList(str.split("/"));
            // REGRET and CAN are checked before RAC, CNF and AVAILABLE, so a status such as
            // "CAN/RAC" still gives "7".
            if (((String) tempString.get(0)).contains("REGRET")) {
                return "6";
            }
            if (((String) tempString.get(0)).contains("CAN")) {
                return "7";
            }
            if (!(((String) tempString.get(0)).contains("RAC") || ((String) tempString.get(0)).contains("CNF") || ((String) tempString.get(0)).contains("AVAILABLE"))) {
                if (((String) tempString.get(0)).equalsIgnoreCase("WL")) {
                    // For "WL/15/GN" the last part plus the first part is "GNWL", so the result is
                    // "2/15"; any other plain "WL" gives "5".
                    if ((((String) tempString.get(tempString.size() - 1)) + ((String) tempString.get(0))).equalsIgnoreCase("GNWL")) {
                        return "2/" + ((String) tempString.get(tempString.size() - 2));
                    }
                    return "5";
                } else if (((String) tempString.get(0)).contains("PQWL") || ((String) tempString.get(0)).contains("RSWL") || ((String) tempString.get(0)).contains("RQWL")) {
                    // The number is the part before the last one, so "RQWL/12/x" gives "1/12";
                    // with only two parts this is the type itself.
                    return "1/" + ((String) tempString.get(tempString.size() - 2));
                } else {
                    if (((String) tempString.get(0)).contains("GNWL") || ((String) tempString.get(0)).contains("RLWL") || ((String) tempString.get(0)).contains("RLGN")) {
                        return "2/" + ((String) tempString.get(tempString.size() - 2));
                    }
                    if (((String) tempString.get(0)).contains("TQWL")) {
                        return "3/" + ((String) tempString.get(tempString.size() - 2));
                    }
                    return "5";
                }
            }
            return "4";
        } catch (Exception e) {
            e.printStackTrace();
            return "5";
        }
    }

    // Same mapping for a ","-separated booking status.
    public String parseStatusCodeComma(String str) {
        try {
            // Unlike parseStatusCode, the first part is uppercased and stripped of "/" before most
            // tests, and the number is always the second comma-separated part; "TQWL,7" gives
            // "3/7". The PQWL, RSWL and RQWL test reads the raw first part, so it is
            // case-sensitive.
            List tempString = Arrays.asList(str.split(","));
            if (((String) tempString.get(0)).toUpperCase().replace("/", "").contains("REGRET")) {
                return "6";
            }
            if (((String) tempString.get(0)).toUpperCase().replace("/", "").contains("CAN")) {
                return "7";
            }
            if (!(((String) tempString.get(0)).toUpperCase().replace("/", "").contains("RAC") || ((String) tempString.get(0)).toUpperCase().replace("/", "").contains("CNF") || ((String) tempString.get(0)).toUpperCase().replace("/", "").contains("AVAILABLE"))) {
                // A plain "WL" here counts as type 2, so "WL,15" gives "2/15", while
                // parseStatusCode returns "5" for it.
                if (((String) tempString.get(0)).toUpperCase().replace("/", "").equalsIgnoreCase("WL")) {
                    return "2/" + ((String) tempString.get(1));
                } else if (((String) tempString.get(0)).contains("PQWL") || ((String) tempString.get(0)).contains("RSWL") || ((String) tempString.get(0)).contains("RQWL")) {
                    return "1/" + ((String) tempString.get(1));
                } else {
                    if (((String) tempString.get(0)).toUpperCase().replace("/", "").contains("GNWL") || ((String) tempString.get(0)).toUpperCase().replace("/", "").contains("RLWL") || ((String) tempString.get(0)).toUpperCase().replace("/", "").contains("RLGN")) {
                        return "2/" + ((String) tempString.get(1));
                    }
                    if (((String) tempString.get(0)).toUpperCase().replace("/", "").contains("TQWL")) {
                        return "3/" + ((String) tempString.get(1));
                    }
                    return "5";
                }
            }
            return "4";
        } catch (Exception e) {
            e.printStackTrace();
            return "5";
        }
    }


    private void shareScreenshot(final File bmp) {

        final Uri path = Uri.fromFile(bmp);
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_SUBJECT, "Railway Info");
        i.putExtra(Intent.EXTRA_TEXT, "Check out  Railway Info at PlayStore https://play.google.com/store/apps/details?id=com.DalveMex.app");
        Uri outputFileUri = path;
        if (Build.VERSION.SDK_INT >= 24) {
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider", bmp);
            i.setDataAndType(outputFileUri, "image/*");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.putExtra(Intent.EXTRA_STREAM, outputFileUri);
        try {
            startActivity(Intent.createChooser(i, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(PnrStatusActivity.this,
                    "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null) {
            binding.adView.c();
        }
        super.onDestroy();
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
    }

    /**
     * The subscriptions are disposed the first time this method runs. A disposed
     * CompositeDisposable disposes anything added to it later, so a prediction chain started
     * afterwards would stop at once.
     */
    @Override
    public boolean isDestroyed() {
        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
            subscriptions.dispose();
        }
        return super.isDestroyed();
    }

    @Override
    public void onClick(final View view) {

    }

    /**
     * Used when the train lookup fails: the two spinners are hidden and both times show "-".
     */
    public void resetTrainFields() {
        binding.departureProgress.setVisibility(View.GONE);
        binding.arrivalProgress.setVisibility(View.GONE);
        binding.departureTime.setVisibility(View.VISIBLE);
        binding.arrivalTime.setVisibility(View.VISIBLE);
        binding.departureTime.setText("-");
        binding.arrivalTime.setText("-");
    }

    void showTrainDetails(AvailableTrain trainDetails) {
        binding.departureProgress.setVisibility(View.GONE);
        binding.arrivalProgress.setVisibility(View.GONE);
        binding.departureTime.setVisibility(View.VISIBLE);
        binding.arrivalTime.setVisibility(View.VISIBLE);
        // The times come from the train the callback found, formatted by DateUtils.format.
        binding.departureTime.setText(DateUtils.format(trainDetails.getDepartureTime()));
        binding.arrivalTime.setText(DateUtils.format(trainDetails.getArrivalTime()));
    }


    public void subscribeToPnr() {
        // replay() caches the pnrData emission. connect() is called only after the chain is
        // subscribed, so the subscriber receives that emission.
        io.reactivex.observables.ConnectableObservable<PassengerRequest> oberservable = createPnrObservable().replay();
        subscriptions.add(oberservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new PassengerListFunction(this))
                .flatMap(new PassengerPredictionMapper(this))
                .subscribeWith(new PassengerStatusSubscriber(this)));

        oberservable.connect();
    }

    public Observable<PassengerRequest> createPnrObservable() {
        // just() captures the pnrData reference held at this call; a later reassignment of the
        // field does not reach an observable made earlier.
        return Observable.just(pnrData);
    }

    // The names the callbacks and PassengerPredictionMapper call the members above by.

    public static void hideProgress() {
        dismissProgressHud();
    }

    void showPnrStatus() {
        loadData();
    }

    void showAvailableTrain(AvailableTrain availableTrain) {
        showTrainDetails(availableTrain);
    }

    void onTrainDetailsError() {
        resetTrainFields();
    }

    /**
     * Despite the name, this returns parseStatusCode's code, such as "3/7", and not a URL.
     */
    String getPrimaryPredictionUrl(String status) {
        return parseStatusCode(status);
    }

    String getSecondaryPredictionUrl(String status) {
        return parseStatusCodeComma(status);
    }
}
