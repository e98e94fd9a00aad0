/*
 * Lists special trains fetched from the rail API, with each train's station codes resolved to
 * names from the local Room station table. The list supports search-box filtering and
 * swipe-to-refresh. loadTrains replays the list request and passes it through TrainListFlatMapper
 * and TrainDetailFlatMapper into TrainListObserver, each of which is handed this activity.
 * fetchTrainDetails fills the names in place on each train. filterTrains searches loadedTrains and
 * pushes the matches into the adapter that setupList created. onCreate wires refresh and search
 * helpers that also receive the activity, then starts the first load.
 */
package com.DalveMex.app;

import io.reactivex.Observable;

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
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.SpecialTrainAdapter;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.SpecialTrainInfo;
import com.google.android.gms.ads.AdRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.kaopiz.kprogresshud.KProgressHUD;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

public class SpecialTrainActivity extends AppCompatActivity {

    /**
     * Static, so every instance of this activity shares it; showProgress replaces it.
     */
    private static KProgressHUD progressHud;
    com.DalveMex.app.databinding.SpecialTrainBinding binding;
    private SpecialTrainAdapter trainAdapter;
    private ApiServices api;
    List<SpecialTrainInfo> trains = new ArrayList<>();
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * The list filterTrains searches; trains is a separate list.
     */
    List<SpecialTrainInfo> loadedTrains = new ArrayList<>();

    public static void showProgress(Context context, String message) {
        progressHud = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).a(true).a(2)
                .a(0.5f)
                .a();
    }

    /**
     * A non-empty list gets a new adapter and a visible recycler view. An empty list hides the
     * recycler view and shows noDataView, keeping any earlier adapter.
     */
    private void setupList(List<SpecialTrainInfo> items) {
        if (items.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            trainAdapter = new SpecialTrainAdapter(items, this);
            binding.recyclerView.setAdapter(trainAdapter);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataView.setVisibility(View.GONE);
            return;
        }
        binding.recyclerView.setVisibility(View.GONE);
        binding.noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts on the HUD from the most recent showProgress call.
     */
    public static void dismissProgress() {
        progressHud.c();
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

    /**
     * Looks the code up in the Room station table. No row returns the code itself, an empty name
     * also returns the code, and any other name is looked up again and returned. Example: code ABC
     * with name Alpha returns Alpha; with name "" it returns ABC.
     */
    public String getStationName(String code)
    {


        String stationName = AppDatabase.getInstance(this).getStationNameDao().findStationName(code);
        // A code missing from the station table (empty until the offline screen fills it) finds no name.
        if(stationName == null) return code;

        if(!stationName.equalsIgnoreCase(""))
        {
            if(stationName.length()<1) return code;
            String trainRow = AppDatabase.getInstance(this).getStationNameDao().findStationName(code);

            code = trainRow;
        }
        return code;

    }

    /**
     * Changes the given train in place, setting both station names from getStationName, and then
     * emits that same object.
     */
    private Observable<SpecialTrainInfo> enrichTrain(SpecialTrainInfo train)
    {

        train.setFromStationName(getStationName(train.getFromStationCode()));
        train.setToStationName(getStationName(train.getToStationCode()));
        return Observable.just(train);
    }

    // Keeps the trains whose station codes or names start with the query
    void filterTrains(String query) {
        // The query and all four fields are lower-cased before the prefix test. An empty query
        // keeps every train, because every string starts with "".
        List<SpecialTrainInfo> filtered = new ArrayList<>();
        for (SpecialTrainInfo train : loadedTrains) {
            if (!train.getFromStationCode().toLowerCase().startsWith(query.toLowerCase())
                    && !train.getToStationCode().toLowerCase().startsWith(query.toLowerCase())
                    && !train.getToStationName().toLowerCase().startsWith(query.toLowerCase())
                    && !train.getFromStationName().toLowerCase().startsWith(query.toLowerCase())) {
                continue;
            }
            filtered.add(train);
        }
        // Replaces what the adapter shows. trainAdapter exists only after setupList has received a
        // non-empty list.
        trainAdapter.updateList(filtered);
    }

    /**
     * Every call clears and disposes the subscriptions before returning the framework's answer. A
     * disposed composite also disposes later additions, so loads started after that are cancelled
     * at once.
     */
    @Override
    public boolean isDestroyed() {
        if (!subscriptions.isDisposed()) {
            subscriptions.clear();
            subscriptions.dispose();
        }
        return super.isDestroyed();
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    /**
     * Requests the list on the io scheduler, delivers it on the main thread, and maps it through
     * TrainListMapper.
     */
    public Observable<List<SpecialTrainInfo>> fetchSpecialTrains() {
        return api.getSpecialTrain(DateUtils.apiKey).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new TrainListMapper(this));
    }

    public void loadTrains() {
        showProgress(this, "wait");
        // The chain is attached to the replayed source before connect, so the request starts only
        // once a subscriber is in place.
        ConnectableObservable<List<SpecialTrainInfo>> source = fetchSpecialTrains().replay();
        subscriptions.add(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new TrainListFlatMapper(this)).flatMap(new TrainDetailFlatMapper(this))
                .subscribeWith(new TrainListObserver(this)));
        source.connect();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_special_train);
        api = RetrofitProvider.getIndianRailRetrofit(this).create(ApiServices.class);
        setTitle("Special Trains");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Swipe-to-refresh goes through RefreshListener, which is handed this activity.
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loadAd();
        loadTrains();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchView search = (SearchView) MenuItemCompat.getActionView(
                item);
        search.setQueryHint("Search station Name or Train");
        // Query changes go through TrainSearchListener, which is handed this activity.
        search.setOnQueryTextListener(new TrainSearchListener(this));


        return super.onCreateOptionsMenu(menu);
    }

    void showTrains(List<SpecialTrainInfo> items) {
        setupList(items);
    }

    void loadSpecialTrains() {
        loadTrains();
    }

    Observable<SpecialTrainInfo> fetchTrainDetails(SpecialTrainInfo train) {
        return enrichTrain(train);
    }
}
