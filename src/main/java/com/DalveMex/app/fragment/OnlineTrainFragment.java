/*
 * Loads the station list once when the view is created and turns each station into a "Name (CODE)"
 * label for both fields' suggestions. The same list is used again at search time to turn the
 * chosen label back into a code. A search starts only when both fields hold a label exactly as
 * suggested, and passes the codes as the from_station and to_station extras; the second button
 * starts FindTrainActivity with no extras.
 */
package com.DalveMex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.DalveMex.app.FindTrainActivity;
import com.DalveMex.app.OfflineTrainsActivity;
import com.DalveMex.app.R;
import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.StationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The ONLINE tab of DashboardActivityNew: two station fields, suggested from the stored station
 * list, and a search that opens OfflineTrainsActivity with the two station codes; a second button
 * leads into the online search, FindTrainActivity.
 */
public class OnlineTrainFragment extends Fragment {
    /**
     * Starts empty, so stationCode finds no match, rather than failing, if it runs before
     * onCreateView loads the list; each view creation replaces it rather than adding to it.
     */
    private List<StationItem> stations = new ArrayList<>();
    private AutoCompleteTextView fromStationText;
    private AutoCompleteTextView toStationText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_online_train, container, false);
        fromStationText = view.findViewById(R.id.from_station_text);
        toStationText = view.findViewById(R.id.to_station_text);

        // Read from the database each time the view is created, and used by the call as soon as it
        // returns; the suggestions and the later lookups both rely on this one list.
        stations = AppDatabase.getInstance(getActivity()).getStationNameDao().getAllStations();
        // Labels are built in the same order as stations, so a station named Alpha with code ALP
        // appears as "Alpha (ALP)" in both fields.
        List<String> labels = new ArrayList<>();
        for (StationItem station : stations) {
            labels.add(label(station));
        }
        fromStationText.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, labels));
        toStationText.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, labels));

        view.findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both codes are looked up before the check, so when both fields are wrong, both
                // get their error at once.
                String fromCode = stationCode(fromStationText);
                String toCode = stationCode(toStationText);
                // With either field unmatched, nothing starts and only the field errors show.
                if (fromCode != null && toCode != null) {
                    Intent intent = new Intent(getActivity(), OfflineTrainsActivity.class);
                    intent.putExtra("from_station", fromCode);
                    intent.putExtra("to_station", toCode);
                    startActivity(intent);
                }
            }
        });
        view.findViewById(R.id.online_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FindTrainActivity.class));
            }
        });
        return view;
    }

    private static String label(StationItem station) {
        return station.getName() + " (" + station.getCode() + ")";
    }

    /** The code of the suggested station the field holds; null, with an error on the field, otherwise. */
    private String stationCode(AutoCompleteTextView field) {
        String text = field.getText().toString();
        // Compares the whole text to each label, so text that differs by case or spacing matches
        // nothing; when two stations give the same label, the first one's code is returned.
        for (StationItem station : stations) {
            if (label(station).equals(text)) {
                return station.getCode();
            }
        }
        field.setError("Select a station from the list");
        return null;
    }
}
