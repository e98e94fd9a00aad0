/*
 * Lists the trains between two stations and lets the user ask for one train's seat availability or
 * open its route. onCreate reads the stations and date from the launching intent and builds two
 * Retrofit services. It then starts one trains request that is replayed to two subscribers. The
 * first goes to AvailableTrainsObserver on the main thread. The second passes through
 * AvailableTrainsMapper and AvailableTrainsFlatMapper into AvailableTrainUpdateSubscriber. A click
 * on a row's availability view asks for seat status in one class, and AvailableTrainObserver
 * handles the reply. Every subscription is kept in one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.DalveMex.app;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.AvailableTrainsAdapter;
import com.DalveMex.app.helper.ActivityLauncher;
import com.DalveMex.app.helper.ItemClickListener;
import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.data.FareInfo;
import com.DalveMex.app.model.TrainActionCallback;
import com.DalveMex.app.databinding.AvailableTrainsBinding;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AvailableTrainsFromIndiarailwayApiActivity extends AppCompatActivity implements ItemClickListener, TrainActionCallback {

    /**
     * Used for the seat status and fare requests and built from RetrofitProvider.getRetrofit; the
     * trains request uses railwayApiService instead.
     */
    private ApiServices apiService;
    private ArrayList<Object> rowItems , sectionItems;
    private int selectedPosition;

    /**
     * The order matters: after the split, index 0 is "SL" and index 1 is "3A", and
     * onAvailabilityClick picks between these two.
     */
    final String classCodes = "SL,3A,2A,CC,2S,1A,FC";
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApiServices railwayApiService;
    /**
     * fetchSeatAvailability replaces this with a fresh list on each request, so entries from an
     * earlier train are not carried over.
     */
    List<AvailabilityEntry> availabilities = new ArrayList<>();
    List<AvailableTrain> trains = new ArrayList<>();
    AvailableTrainsAdapter adapter;

    List<String> travelClasses;
    /**
     * date starts as the intent's date and is overwritten with the clicked train's date on each
     * availability click; formatAvailability reads it.
     */
    String date="",toStation="",fromStation="";
    SpinKitView clickedView;
    AvailableTrain selectedTrain;
    AvailableTrain pendingTrain;

    ActivityLauncher launcher;

    /**
     * Static, so showLoading and dismissProgress work without an instance; all instances of this
     * screen share one dialog.
     */
    public static  KProgressHUD progressHud;

    AvailableTrainsBinding binding;
    List<FareInfo> fares = new ArrayList<>();
    int count= 0;
    /** The listed trains and their adapter, under the names the request chains use. */
    List<AvailableTrain> trainList, availableTrains;
    AvailableTrainsAdapter trainAdapter;
    /** The seat status entries of the train asked about last. */
    List<AvailabilityEntry> availabilityEntries;
    /** The train being read from the trains reply, and its stops. */
    AvailableTrain currentTrain;
    ArrayList<Object> stops;
    /** The journey date the listed trains are for. */
    String journeyDate;

    /**
     * A new dialog is built only when none is held or the held one fails its b() check, so
     * repeated calls while loading keep the first; the message argument is not passed to the
     * builder.
     */
    public static void showLoading(Context context, String message) {
        if(progressHud!=null && progressHud.b())
            return;
        progressHud = KProgressHUD.create(context)
                .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(false)
                .a(2)
                .a(0.5f)
                .a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_available_trains_actvity);

        // Splitting gives seven codes; Arrays.asList returns a fixed-size list, so nothing can be
        // added to travelClasses later.
        travelClasses= Arrays.asList(classCodes.split(","));

        fromStation = getIntent().getStringExtra("from_station");
        toStation = getIntent().getStringExtra("to_station");
        date = getIntent().getStringExtra("date");
        // journeyDate keeps the intent's date even after clicks change date.
        journeyDate = date;

        // The two services come from different Retrofit instances: one for seat and fare lookups,
        // the other for the trains between the stations.
        apiService = RetrofitProvider.getRetrofit(this).create(ApiServices.class);
        railwayApiService = RetrofitProvider.getIndianRailRetrofit(this).create(ApiServices.class);

        launcher = new ActivityLauncher(AvailableTrainsFromIndiarailwayApiActivity.class, this, this);

        // initScreen uses binding and the date, so it must run after both are set.
        initScreen();
        loadAd();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }


    /**
     * Parses and logs the intent's date, then builds the list, shows the loading dialog and starts
     * the trains request, in that order so the adapter exists before any reply arrives.
     */
    private void initScreen(){
        Calendar today = Calendar.getInstance();
        Calendar start = DateUtils.parseDate(this.date);

        Log.e("TAG",start.getTime().toString());
        start.add(Calendar.DATE,0);

        Calendar.getInstance();
        today.add(Calendar.YEAR,1);

        setupRecycler();
        showLoading(AvailableTrainsFromIndiarailwayApiActivity.this ,"Loading...");
        loadTrains();
    }


    private void setupRecycler(){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.trainsRecyclerView.setLayoutManager(llm);

        rowItems = new ArrayList<>();
        sectionItems = new ArrayList<>();
        trains = new ArrayList<>();

        adapter = new AvailableTrainsAdapter(trains,this,this,launcher);
        binding.trainsRecyclerView.setAdapter(adapter);
        adapter.trainPrefix="SL";
        // trains, trainList and availableTrains name one list object, and trainAdapter is the same
        // adapter, so rows added under any of these names show in the list.
        trainList = availableTrains = trains;
        trainAdapter = adapter;
    }


    private void loadTrains(){
        // replay() shares one network call: nothing is sent until connect(), and each subscriber
        // receives the same reply, even one that subscribes late.
        ConnectableObservable<com.google.gson.JsonObject> trainSingle = buildTrainsRequest().replay();

        //on an IO thread, call request and observe on UI thread

        // The list observer subscribes here, on the main thread, so it always receives the trains
        // before the update chain (subscribed on an IO thread) maps the list it fills.
        disposables.add(
                trainSingle
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new AvailableTrainsObserver(this))
        );

        // Maps the trains reply, then flatMaps each train into further requests; every result goes
        // to the update subscriber.
        disposables.add(
                trainSingle
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new AvailableTrainsMapper(this))
                        .flatMap(new AvailableTrainsFlatMapper(this))
                        .subscribeWith(new AvailableTrainUpdateSubscriber(this))
        );


        // connect is called after both subscriptions are added, so the single request starts with
        // both observers attached.
        trainSingle.connect();
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }
    /**
     * Resets availabilities, with availabilityEntries pointing at the same list, then requests the
     * train's seat status for the given class with quota "GN" and maps the reply into the train
     * with AvailabilityMapper.
     */
    private Observable<AvailableTrain> fetchSeatAvailability(AvailableTrain train, String clas){
        availabilities = new ArrayList<>();
        availabilityEntries = availabilities;
        return apiService
                .getSeatAvailabiltyRx(train.getTrainNumber(),train.getFromStation(), train.getToStation(),train.getDate(), clas,"GN")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new AvailabilityMapper(this,train))
                ;
    }
    private Observable<AvailableTrain> fetchPrice(AvailableTrain train){
        // The fare is always asked for class "SL" and quota "GN"; the literal "18" is passed as
        // given.
        return apiService.getPrice(train.getFromStation(), train.getToStation(),"18",train.getTrainNumber(),"SL","GN",train.getDate())
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new FareResponseMapper(this,train));

    }
    /** A train's details: its fare. */
    Observable<AvailableTrain> loadTrainDetails(AvailableTrain train){
        return fetchPrice(train);
    }

    /**
     * Only the two stations from the intent are sent with this request.
     */
    private Observable<com.google.gson.JsonObject> buildTrainsRequest(){
        return railwayApiService
                .getAvailableTrainsforRxIndianRailway(this.fromStation,this.toStation)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Reads selectedTrain, so onAvailabilityClick must set it first; the subscription is added to
     * disposables so onDestroy cancels it if it is still running.
     */
    private void loadAvailability(String clas){

        Observable<AvailableTrain> avail = fetchSeatAvailability(selectedTrain, clas);

        disposables.add(
                avail
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new AvailableTrainObserver(this, clas))
        );
    }


    @Override
    public void onAvailabilityClick(View view, AvailableTrain train, int position) {

        // The cast requires the clicked view to be a SpinKitView; any other view throws
        // ClassCastException.
        clickedView = (SpinKitView) view;

        selectedTrain = train;
        selectedPosition = position;

        // Taking the train's date here means formatAvailability builds its text with this train's
        // date.
        this.date = selectedTrain.getDate();

        // Example: a train with sleeper class asks for "SL", index 0; one without asks for "3A",
        // index 1.
        if(!selectedTrain.hasNoSleeperClass()){
            loadAvailability(travelClasses.get(0));
        }
        else {
            loadAvailability(travelClasses.get(1));
        }
    }

    public static void dismissProgress(){
        // Any exception while closing is swallowed, so a call with no dialog or an already closed
        // one does nothing.
        try {
            if(progressHud!=null && progressHud.b())
                progressHud.c();
        }
        catch (Exception e){

        }
    }
    String formatAvailability(List<AvailabilityEntry> entries){
        // Non-empty entries become text built from date; an empty list returns the four-letter
        // string "null", not a null reference.
        if(entries.size()>0)
            return DateUtils.buildAvailabilityText(date,entries);
        return "null";
    }
    /**
     * Static so that code outside the activity, holding a reference to it, can show a message.
     */
    static void showError(AvailableTrainsFromIndiarailwayApiActivity activity, String message){
        activity.showSnackbar(message);
    }

    private void showSnackbar(String message){
        Snackbar snackbar = Snackbar.make(binding.rootLayout,message,Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.apptheme_color));
        snackbar.show();
    }

    @Override
    public void onAvailabilityClick(int position) {
        // The row position, turned into a string, is sent as the "TRAINNO" extra by
        // openTrainRoute.
        openTrainRoute(position);
    }

    @Override
    public void onOptionClick(int position) {

    }

    @Override
    public void onClassClick(int position) {
        openTrainRoute(position);
    }


    @Override
    public void onExtraClick(int position) {

    }

    private void openTrainRoute(int numb) {
        // Closes any loading dialog before the route screen opens.
        dismissProgress();
        Intent routeIntent = new Intent(this, TrainRouteDetailsActivity.class);
        routeIntent.putExtra("TRAINNO",String.valueOf(numb));
        startActivity(routeIntent);
    }

    private void shareFile(File file){
        Uri uri = Uri.fromFile(file);

        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_SUBJECT, "Railway Info");
        i.putExtra(Intent.EXTRA_TEXT, "Check out  Railway Info at PlayStore https://play.google.com/store/apps/details?id=com.DalveMex.app");

        // From API 24, a file URI cannot be handed to other apps, so a FileProvider content URI
        // with read permission is used; below that the file URI is sent unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider" and must match the provider
            // declared for the app.
            uri = FileProvider.getUriForFile(this.getApplicationContext(), this.getApplicationContext().getPackageName()+ ".provider", file);
            i.setDataAndType(uri,"image/*");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        i.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            startActivity(Intent.createChooser(i, "Share Screenshot"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_icon, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels any pending trains, seat or fare request, so no callback reaches the
        // destroyed activity.
        if(!disposables.isDisposed())
            disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.share:
                // take screenshot and share
                shareFile(DateUtils.saveBitmap(DateUtils.takeScreenshot(binding.getRoot())));
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
