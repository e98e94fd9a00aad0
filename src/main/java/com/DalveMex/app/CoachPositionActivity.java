/*
 * Shows a train's coach layout and scrolls to a coach whose name the user types. onCreate reads
 * the train from the "data" extra and starts two asynchronous requests on different Retrofit
 * instances. CoachPositionCallback2 handles the coach positions and CoachPositionInfoCallback the
 * train details, in whatever order they finish. Search reads response, which starts null; while it
 * is still null, a toast asks the user to wait.
 */
package com.DalveMex.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.CoachPositionAdapter;
import com.DalveMex.app.model.CoachPosition;
import com.DalveMex.app.model.CoachPositionResponse;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.databinding.CoachPositionBinding;
import com.google.android.gms.ads.AdRequest;

import java.util.List;

public class CoachPositionActivity extends AppCompatActivity implements View.OnClickListener {

    CoachPositionBinding binding;
    private String data;
    CoachPositionResponse response = null;
    CoachPositionAdapter adapter;
    // Set by CoachPositionCallback2 under this name.
    CoachPositionAdapter coachPositionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_coach_position);
        setTitle("Coach Layout");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        data = getIntent().getStringExtra("data");
        if (!DateUtils.apiKey.equalsIgnoreCase(""))
            DateUtils.init(this);

        fetchCoachPosition();
        setupClickListeners();
        fetchTrainDetails();
        loadAd();
    }


    /**
     * Returns the position of the first coach whose name equals the query, ignoring case, parsed
     * as an int. Example: "B1" with position "5" gives 5. It returns -1 when no coach matches or
     * the list is empty, and also when parsing or anything else throws.
     */
    private int findCoachIndex(String query,List<CoachPosition> coachPositions){
        try {
            for(CoachPosition coachPosition: coachPositions){
                if(coachPosition.getCoachName().equalsIgnoreCase(query)){
                    return Integer.parseInt(coachPosition.getPosition());
                }
            }
        }
        catch (Exception e){

        }
        return -1;
    }
    private void setupClickListeners(){
        binding.clearButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
    }


    /**
     * Coach positions are requested with DateUtils.apiKey and the train from the intent; the reply
     * arrives later on CoachPositionCallback2.
     */
    private void fetchCoachPosition(){
        RetrofitProvider
            .getIndianRailRetrofit(this).create(ApiServices.class)
                .getCoachPosition(DateUtils.apiKey,data)
                .enqueue(new CoachPositionCallback2(this));
    }


    private void fetchTrainDetails(){
        RetrofitProvider
                .getRetrofit(CoachPositionActivity.this).create(ApiServices.class)
                .getTraindetails_few(data)
                .enqueue(new CoachPositionInfoCallback(this));
    }

    private void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().a();
        binding.adView.a(adRequest);
    }

    @Override
    public void onClick(View view) {
        if(view == binding.clearButton){
            binding.coachNameInput.setText("");
        }
        else if(view == binding.searchButton){
            // get index of coaches to scroll

            if(binding.coachNameInput.getText().toString().equalsIgnoreCase("")){
                binding.coachNameInput.setError("Type Coach Name");
            }
            else if(response!=null){
                // The typed name is trimmed before matching, so surrounding spaces do not prevent
                // a match.
                int position = findCoachIndex(binding.coachNameInput.getText().toString().trim(),response.getCoaches());
                if(position!=-1){
                    try {
                        // The pre-decrement turns the coach position into a list index: position 5
                        // scrolls to item 4.
                        binding.recyclerView.scrollToPosition(--position);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else {
                Toast.makeText(CoachPositionActivity.this, "Wait For fatching Data", Toast.LENGTH_SHORT).show();
            }
        }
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

}
