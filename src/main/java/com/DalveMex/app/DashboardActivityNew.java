/*
 * Home screen with tabs from OnlineOfflinePagerAdapter and a first-run download of offline data.
 * On creation, it fills station names through DataFileExporter when that table is empty. If the
 * offline data table is also empty and a network is available, it shows a loading dialog and
 * downloads a file. The file is saved off the main thread and passed to DashboardFileObserver.
 * upgradeStarted stops onResume from starting a second download. The first back press only shows a
 * toast and sets a flag; a second one leaves.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.OnlineOfflinePagerAdapter;
import com.DalveMex.app.data.ApiCallback;
import com.DalveMex.app.data.DataFileExporter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.IOException;

public class DashboardActivityNew extends AppCompatActivity  {


    /**
     * Static, so hideLoading can reach it; each showLoading call builds a new dialog and replaces
     * this reference, so hideLoading closes only the latest one.
     */
    private static KProgressHUD progressHud;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApiServices apiService;
    private ViewPager viewPager;

    boolean backPressedOnce = false;
    ApiCallback apiCallback;
    File dataFile = null;
    /**
     * True once a download has been started in this instance; checked in onResume.
     */
    boolean upgradeStarted= false;


    public static void showLoading(Context context, String message){
        progressHud = KProgressHUD.create(context)
                .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(false)
                .a(message)
                .a(2)
                .a(0.5f)
                .a();

    }

    /** Closes the loading dialog once the download has been imported or has failed. */
    static void hideLoading(){
        if(progressHud != null){
            progressHud.dismiss();
        }
    }


    /**
     * The URI is the given prefix, "?id=" and the package name. NO_HISTORY keeps the store screen
     * out of this app's back stack. NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    private Intent buildStoreIntent(String format){
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s",format,getPackageName())));
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
        flags |= Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        rateIntent.addFlags(flags);

        return rateIntent;
    }

    private void initApiAndDatabase(){
        apiService = RetrofitProvider.getAlternateRetrofit(this).create(ApiServices.class);

        // Station names are exported only when the station table has no rows; an IOException is
        // printed and the screen continues.
        if(AppDatabase.getInstance(DashboardActivityNew.this).getStationNameDao().countStations()<=0){
            try {
                DataFileExporter.export(this);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Observable<File> fetchDatabaseFile(){
        return  apiService
                .downloadFile()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // The body is read and saved to the file on an io thread, off the main one.
                .observeOn(Schedulers.io())
                .flatMap(new FileSaveMapper(this))
                ;
    }

    public void upgradeDatabase(){
        // replay lets the single download be shared; it starts only at connect(), after the
        // observer is added.
        ConnectableObservable<File> singleOfFile = fetchDatabaseFile().replay();

        disposables.add(
                singleOfFile
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DashboardFileObserver(this))
        );

        singleOfFile.connect();
    }

    public void openPlayStore(){
        try {
            startActivity(buildStoreIntent("market://details"));
        }
        catch (ActivityNotFoundException e){
            // When no app handles the market scheme, the web listing opens instead.
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
        }

    }
    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click back again to close", Toast.LENGTH_SHORT).show();

        // DashboardResetRunnable runs with this activity after 2000 ms; a back press before then
        // takes the super path and leaves.
        new Handler().postDelayed(new DashboardResetRunnable(this) ,2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        OnlineOfflinePagerAdapter adapter = new OnlineOfflinePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        apiCallback = new ApiCallback(this);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);

        initApiAndDatabase();

        // The download starts only when the offline table is empty and the network is up.
        // Otherwise the no-internet dialog is shown and upgradeStarted stays false, so onResume
        // may try again.
        if(AppDatabase.getInstance(this).getOfflineDataDao().getCount()<=0){
            if(apiCallback.isNetworkAvailable()){
                upgradeStarted = true;
                showLoading(DashboardActivityNew.this,"Upgrading Database! Please Wait...");
                upgradeDatabase();
            }
            else {
                apiCallback.showNoInternetDialog();
                upgradeStarted = false;
            }
        }
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_short, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // clear then dispose cancels a running download before teardown, so the observer gets no
        // reply after destruction.
        if(!disposables.isDisposed()){
            disposables.clear();
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.exit) {
            finish();
            return true;
        }
        else if (id == R.id.share){
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, "Railway Info");
            i.putExtra(Intent.EXTRA_TEXT, "Check out  Railway Info at PlayStore https://play.google.com/store/apps/details?id=com.DalveMex.app");
            startActivity(Intent.createChooser(i,"Shearing Option"));
            return true;
        }

        else if(id == R.id.rate_appp){
            openPlayStore();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate; the upgradeStarted check keeps this from
        // starting a second download then.
        if(AppDatabase.getInstance(this).getOfflineDataDao().getCount()<=0) {
            if (apiCallback.isNetworkAvailable()) {
                if(!upgradeStarted) {
                    // Recorded here too, so that returning while this download runs starts no other.
                    upgradeStarted = true;
                    showLoading(DashboardActivityNew.this, "Upgrading Database! Please Wait...");
                    upgradeDatabase();
                }
            }
            else {
                apiCallback.showNoInternetDialog();
            }
        }
    }
}
