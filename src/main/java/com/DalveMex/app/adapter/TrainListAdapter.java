/*
 * Backs a filterable list of trains held as StationCode, showing each one's name and code. items
 * is the list on display; TrainNameFilter replaces it and keeps the unfiltered list in
 * originalItems. getCount, getItem and getView all read items, so a published filter result
 * changes what is shown.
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
import com.DalveMex.app.model.FooterListener;
import com.DalveMex.app.model.StationCode;

import java.util.List;

public class TrainListAdapter extends ArrayAdapter {
    private Context context;
    private int resourceId;
    FooterListener listener;
    /**
     * Created with this adapter, so getFilter always hands out the same instance and its saved
     * full list.
     */
    private TrainNameFilter filter = new TrainNameFilter(this);
    List<StationCode> items;
    List<StationCode> originalItems;

    public TrainListAdapter(Context context,
                            int textViewResourceId,
                            List<StationCode> objects, FooterListener listener)
    {
        super(context, textViewResourceId, objects);
        items = objects;
        this.context = context;
        resourceId = textViewResourceId;
        this.listener = listener;
    }
    /**
     * Writes the code to the log on every lookup, including each one from getView.
     */
    public StationCode getItemAt(int position)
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
        // A recycled convertView is reused; a new row is inflated only when none is given.
        if(row == null)
            row = LayoutInflater.from(parent.getContext()).inflate(resourceId, parent, false);

        TextView name = (TextView)row.findViewById(R.id.name);
        TextView code = (TextView)row.findViewById(R.id.code);

        StationCode singleItem = getItemAt(position);
        name.setText(singleItem.getName());
        code.setText(singleItem.getCode());

        return row;
    }
}
