/*
 * Holds one seat availability row and looks up its date, status, prediction and loader views once.
 * SeatAvailabilityAdapter can then fill them on every rebind without searching the layout again.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class AvailabilityHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public TextView dateText;
    public TextView statusText;
    public TextView predictionText;
    public SpinKitView loader;
    /**
     * Set once in the constructor to the adapter that created this holder.
     */
    final SeatAvailabilityAdapter adapter;

    public AvailabilityHolder(SeatAvailabilityAdapter a, View view)
    {
        super(view);
        adapter = a;
        itemView = view;
        dateText = (TextView)view.findViewById(R.id.date);
        statusText = (TextView)view.findViewById(R.id.status);
        predictionText = (TextView)view.findViewById(R.id.prediction);
        loader = (SpinKitView) view.findViewById(R.id.loader);
    }
}
