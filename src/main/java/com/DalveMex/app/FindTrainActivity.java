/*
 * Collects a from station, a to station and a date, saves the search to the history table and
 * opens AvailableTrainsFromIndiarailwayApiActivity with the two codes and the date. Suggestions
 * come only from stationList, which starts empty. When typed text matches nothing,
 * onNoStationMatch asks the server for the focused field's text, and FindTrainStationsCallback
 * receives the activity. refreshStationAdapters rebuilds the suggestions from whatever stationList
 * holds at that point. The picked codes and names are kept in four fields that swapStations
 * exchanges together with the field texts.
 */
package com.DalveMex.app;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.StationListAdapter;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.databinding.FindTrainBinding;
import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.model.MenuSelectionListener;
import com.DalveMex.app.model.StationItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Form for the trains between two stations on a date: the stations are suggested by the server as
 * they are typed, and a search, saved among the recent ones, opens the list of trains.
 */
public class FindTrainActivity extends AppCompatActivity implements View.OnClickListener, MenuSelectionListener {
    FindTrainBinding binding;
    String searchText;
    String journeyDate = "";
    /**
     * Station codes. An empty code means no suggestion was picked for that field, and it blocks
     * the search.
     */
    String fromStation = "";
    String toStation = "";
    /** The names of the picked stations: trainName the from station's, trainNumber the to station's. */
    String trainName = "";
    String trainNumber = "";
    List<StationItem> stationList = new ArrayList<>();
    private ApiServices apiServices;
    /**
     * The last text sent to the server, compared ignoring case so the same search is not sent
     * twice in a row.
     */
    private String lastQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_find_train);
        // Shows the up arrow, which onOptionsItemSelected treats as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        apiServices = RetrofitProvider.getRetrofit(this).create(ApiServices.class);
        journeyDate = DateUtils.getCurrentDate();
        binding.journeyDateText.setText(journeyDate);
        refreshStationAdapters();
        binding.fromStationText.setOnItemClickListener(new ToStationSelectListener(this));
        binding.toStationText.setOnItemClickListener(new FromStationSelectListener(this));
        binding.swapButton.setOnClickListener(new FindTrainButtonClickListener(this));
        binding.swapArrow.setOnClickListener(new FindTrainSubmitClickListener(this));
        binding.journeyDateText.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
    }

    /** Suggests the stations last found by the server, in both fields, for the text being typed. */
    void refreshStationAdapters() {
        // One adapter serves both fields, so both suggest the same stations.
        StationListAdapter adapter = new StationListAdapter(this, R.layout.stationcode_name_row, stationList, this);
        binding.fromStationText.setAdapter(adapter);
        binding.toStationText.setAdapter(adapter);
        // Only the field being typed in is refiltered: setting its text to itself filters it again
        // with the new adapter, and the cursor goes back to the end.
        AutoCompleteTextView field = typedField();
        if (field != null) {
            field.setText(field.getText());
            field.setSelection(field.getText().length());
        }
    }

    /** The station field being typed in, or null. */
    private AutoCompleteTextView typedField() {
        // The from field is checked first. When neither field has focus, nothing is refiltered and
        // no server search starts.
        if (binding.fromStationText.isFocused()) {
            return binding.fromStationText;
        }
        return binding.toStationText.isFocused() ? binding.toStationText : null;
    }

    /** No suggested station matches the typed text: the server is asked, once for each text. */
    @Override
    public void onNoStationMatch() {
        AutoCompleteTextView field = typedField();
        if (field != null) {
            String query = field.getText().toString().trim();
            // Blank text and a repeat of the last query send nothing; for example, "pune" right
            // after "PUNE" is skipped.
            if (!query.isEmpty() && !query.equalsIgnoreCase(lastQuery)) {
                lastQuery = query;
                apiServices.getstationName(query).enqueue(new FindTrainStationsCallback(this));
            }
        }
    }

    /**
     * Swaps texts, codes and names together so each field keeps matching its code: with from A and
     * to B, afterwards from is B and to is A.
     */
    public void swapStations() {
        String fromText = binding.fromStationText.getText().toString();
        binding.fromStationText.setText(binding.toStationText.getText().toString());
        binding.toStationText.setText(fromText);
        String code = fromStation;
        fromStation = toStation;
        toStation = code;
        String name = trainName;
        trainName = trainNumber;
        trainNumber = name;
    }

    @Override
    public void onClick(View view) {
        // The picker opens on today's date and refuses earlier dates; DatePickedListener receives
        // the chosen date.
        if (view == binding.journeyDateText) {
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickedListener(this),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            dialog.getDatePicker().setMinDate(System.currentTimeMillis());
            dialog.show();
        } else if (view == binding.searchButton) {
            // The from field is checked first, so when both are missing only the from field shows
            // an error.
            if (fromStation.isEmpty()) {
                binding.fromStationText.setError("Select Suggest Station");
            } else if (toStation.isEmpty()) {
                binding.toStationText.setError("Select Suggest Station");
            } else {
                // The search is saved with history type "F" and empty train, quota and class, on
                // the main thread. A background thread then runs RecentSearchTrimRunnable.
                AppDatabase.getInstance(this).getHistoryDataDao().insert(new HistoryItem(fromStation, trainName,
                        trainNumber, toStation, journeyDate, "", "", "", "F"));
                new Thread(new RecentSearchTrimRunnable(this)).start();
                Intent intent = new Intent(this, AvailableTrainsFromIndiarailwayApiActivity.class);
                intent.putExtra("from_station", fromStation);
                intent.putExtra("to_station", toStation);
                intent.putExtra("date", journeyDate);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
