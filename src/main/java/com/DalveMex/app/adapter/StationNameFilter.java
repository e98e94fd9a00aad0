/*
 * Narrows StationListAdapter's stations to those whose code or name starts with the typed prefix,
 * ignoring case. performFiltering runs off the UI thread and builds the result from a snapshot of
 * the full list. publishResults runs on the UI thread, installs that result as the adapter's items
 * and tells the listener when nothing matches.
 */
package com.DalveMex.app.adapter;

import android.widget.Filter;

import com.DalveMex.app.model.StationItem;

import java.util.ArrayList;
import java.util.List;

public class StationNameFilter extends Filter {
    final StationListAdapter adapter;

    public StationNameFilter(StationListAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    private Object lock = new Object();

    @Override
    protected FilterResults performFiltering(CharSequence prefix){
        FilterResults results = new FilterResults();

        // keep a copy of the unfiltered list on first use
        if (adapter.originalItems == null){
            synchronized (lock){
                // The snapshot is taken once, so later searches always scan the full list and
                // deleting characters widens the result again.
                adapter.originalItems = new ArrayList<>(adapter.items);
            }
        }

        // An empty prefix yields the snapshot list itself, not a copy.
        if (prefix == null || prefix.length() == 0){
            synchronized (lock){
                results.values = adapter.originalItems;
                results.count = adapter.originalItems.size();
            }
        } else
        {
            String searchString = prefix.toString().toLowerCase();

            List<StationItem> matchItems = new ArrayList<>();
            for (StationItem item : adapter.originalItems)
            {
                // Only the start of each field is compared. For code "ABC" and name "Central",
                // "ab" and "ce" match but "bc" does not.
                if (item.getCode().toLowerCase().startsWith(searchString) ||
                        item.getName().toLowerCase().startsWith(searchString))
                { matchItems.add(item); }
            }

            results.values = matchItems;
            results.count = matchItems.size();
        }
        return results;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence prefix, FilterResults results) {
        if (results.values != null){
            adapter.items = (ArrayList<StationItem>) results.values;
            if(adapter.items.size() == 0)
                adapter.listener.onNoStationMatch();
        } else {
            adapter.items = null;
            adapter.listener.onNoStationMatch();
        }

        if (results.count > 0){
            adapter.notifyDataSetChanged();
        }
        else {
            // An empty result invalidates the list, so no view keeps the rows it showed.
            adapter.notifyDataSetInvalidated();
        }
    }
}
