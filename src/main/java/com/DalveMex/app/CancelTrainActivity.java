/*
 * Shows the trains cancelled on a chosen date and lets the user filter them with a search query.
 * onCreate starts with today's date, hands the refresh gesture and the date text click to helper
 * listeners, and loads today's list. Each load shows a dialog and enqueues a Retrofit call whose
 * reply goes to CancelTrainCallback. showCancelledTrains fills the list or shows the empty view.
 * filterTrains narrows cancelledTrains by prefix and passes the result to the current adapter.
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
import com.DalveMex.app.adapter.CancelTrainAdapter;
import com.DalveMex.app.model.ApiCall;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.databinding.CancelTrainBinding2;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CancelTrainActivity extends AppCompatActivity {

    /**
     * Shared by showLoading, hideLoading and dismissProgress; each showLoading call replaces the
     * reference with a new dialog.
     */
    private static KProgressHUD progressHud;
    Calendar calendar = Calendar.getInstance();
    CancelTrainBinding2 binding;


    private CancelTrainAdapter adapter;
    String today;
    /** The date whose list is shown, as the server takes it; the refresh reloads it. */
    String selectedDate;
    /**
     * The full list that filterTrains searches; it starts empty, so a search before it is filled
     * matches nothing.
     */
    List<ApiCall> cancelledTrains = new ArrayList<>();


    public static void showLoading(Context context,String message){
        progressHud = KProgressHUD.create(context)
                .a(KProgressHUD.Style.SPIN_INDETERMINATE)
                .a(true)
                .a(2)
                .a(0.5f)
                .a();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_cancel_train);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        today = DateUtils.getCurrentDate();
        selectedDate = today;

        binding.swipeRefresh.setOnRefreshListener(new CancelRefreshListener(this));
        loadAd();
        setupViews();
    }


    /**
     * A new layout manager and adapter are set on each non-empty call; an empty list hides the
     * list and shows noDataView instead.
     */
    void showCancelledTrains(List<ApiCall> trains){
        if(trains.size()>0){

            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(llm);

            adapter = new CancelTrainAdapter(trains,this);
            binding.recyclerView.setAdapter(adapter);

            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.noDataView.setVisibility(View.GONE);
        }
        else{
            binding.recyclerView.setVisibility(View.GONE);
            binding.noDataView.setVisibility(View.VISIBLE);
        }
    }




    /**
     * enqueue runs the request asynchronously; CancelTrainCallback receives the reply for this
     * date, and the dialog shown first stays open until hidden.
     */
    void loadCancelledTrains(String date){
        showLoading(this,"wait");
        RetrofitProvider
                .getIndianRailRetrofit(CancelTrainActivity.this).create(ApiServices.class)
                .getCancelledTrain(DateUtils.apiKey,date)
                .enqueue(new CancelTrainCallback(this));
    }
    public static void hideLoading(){
        // progressHud is set only by showLoading, so this needs an earlier showLoading call;
        // otherwise the reference is null and the call throws.
        progressHud.c();
    }
    private void setupViews(){
        binding.dateText.setText(DateUtils.getDisplayDate());
        binding.dateText.setOnClickListener(new CancelClickListener(this));

        // The first load is always for the current date, which matches selectedDate.
        loadCancelledTrains(DateUtils.getCurrentDate());
    }




    /**
     * Created during field initialisation, so the listener holds this activity from construction.
     */
    DatePickerDialog.OnDateSetListener dateListener = new CancelTrainDateListener(this);
    /**
     * The picker opens on today and its minimum is the current time, so earlier dates cannot be
     * chosen.
     * Its maximum is 30 days ahead.
     */
    final void showDatePicker() {
        calendar = Calendar.getInstance();
        final DatePickerDialog dialog = new DatePickerDialog(
                this,
                dateListener,
                calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)
        );

        calendar.add(Calendar.DAY_OF_YEAR,0);
        // This minimum is set again from System.currentTimeMillis() below; both are the current
        // time.
        dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        calendar.add(Calendar.YEAR,0);

        final Calendar max = calendar;
        // max is the same object as calendar, so this moves calendar too; example: opened on the
        // 1st of a 31-day month, the last day that can be picked is the 31st.
        max.add(Calendar.DAY_OF_YEAR,30);
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search,menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView =(SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint("Search station Name or Train");

        // Query text is handed to CancelSearchListener.
        searchView.setOnQueryTextListener(new CancelSearchListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A train matches when its name, number, source or destination starts with the query, ignoring
     * case; an empty query matches every train because any string starts with the empty string.
     */
    void filterTrains(String query){
        List<ApiCall> result = new ArrayList<>();
        for(ApiCall train : cancelledTrains){
            if(train.getTrainName().toLowerCase().startsWith(query.toLowerCase())
                    || train.getTrainNumber().toLowerCase().startsWith(query.toLowerCase())

                    || train.getSourceStation().toLowerCase().startsWith(query.toLowerCase())

                    ||  train.getDestinationStation().toLowerCase().startsWith(query.toLowerCase())
                    )
            {
                result.add(train);
            }
        }

        // adapter is created only by a non-empty showCancelledTrains call, so filtering needs that
        // to have happened first.
        adapter.updateTrains(result);
    }

    static void dismissProgress() {
        hideLoading();
    }
}
