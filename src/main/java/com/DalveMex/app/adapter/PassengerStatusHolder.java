/*
 * Caches one passenger row's views, found once by id in the constructor.
 * PassengerStatusAdapter.bindHolder can then set confirmation, booking and current status text and
 * hide the loading spinner without searching the layout on each bind.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalveMex.app.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class PassengerStatusHolder extends RecyclerView.ViewHolder {

    public TextView confirmationText;
    public TextView bookingStatusText;
    public TextView currentStatusText;
   /**
    * Same view as passed to super; hides ViewHolder's own itemView within this class.
    */
   public View itemView;
    public SpinKitView loader;

    final PassengerStatusAdapter adapter;

    public PassengerStatusHolder(PassengerStatusAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
        confirmationText = (TextView) view.findViewById(R.id.confirmation);
        bookingStatusText = (TextView) view.findViewById(R.id.booking_status);
        currentStatusText = (TextView) view.findViewById(R.id.current_status);
        loader=(SpinKitView) view.findViewById(R.id.loader1);

    }


}
