/*
 * Backs a filterable list of stations, showing each station's name and code. items is the list
 * currently shown; StationNameFilter replaces it and keeps the full list in originalItems.
 * getCount, getItem and getView all read items, so a filter result takes effect once it is
 * published.
 */
package com.DalveMex.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.DalveMex.app.model.MenuSelectionListener;
import com.DalveMex.app.model.StationItem;

import java.util.List;

public class StationListAdapter extends ArrayAdapter {
    private Context context;
    private int resourceId;
    MenuSelectionListener listener;
    /**
     * Built with this adapter at construction, so getFilter always returns the same filter and its
     * saved full list.
     */
    private StationNameFilter filter = new StationNameFilter(this);
    List<StationItem> items;
    List<StationItem> originalItems;

    public StationListAdapter(Context context,
                              int textViewResourceId,
                              List<StationItem> objects,MenuSelectionListener listener)
    {
        super(context, textViewResourceId, objects);
        items = objects;
        this.context = context;
        resourceId = textViewResourceId;
        this.listener = listener;
    }
    /**
     * Logs the station code on every call, including each one from getView.
     */
    public StationItem getItemAt(int position)
    {
        Log.d("CustomListAdapter", items.get(position).getCode());
        return items.get(position);
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position) { return getItemAt(position); }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is; only a new row is inflated from resourceId.
        if(row == null)
            row = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);

        TextView name = (TextView)row.findViewById(R.id.name);
        TextView code = (TextView)row.findViewById(R.id.code);

        StationItem singleItem = getItemAt(position);
        name.setText(singleItem.getName());
        code.setText(singleItem.getCode());

        return row;
    }
}
