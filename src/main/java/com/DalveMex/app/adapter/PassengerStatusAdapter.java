/*
 * Lists each passenger's statuses. Each row shows current and booking status as given, plus a
 * confirmation figure. When that figure is numeric it gets a "%" suffix and a colour by band.
 * createHolder inflates the passenger row into a PassengerStatusHolder, which caches the views
 * bindHolder writes to.
 */
package com.DalveMex.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.Passenger;

import java.util.List;

public class PassengerStatusAdapter extends RecyclerView.Adapter<PassengerStatusHolder> {

    private List<Passenger> passengers;


    private final Context context;

    public PassengerStatusAdapter(List<Passenger> passengers, Context context) {
        this.passengers = passengers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    @Override
    public PassengerStatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PassengerStatusHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(PassengerStatusHolder holder, int position) {
        bindHolder(holder, position);
    }

    public View createHolderView(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.passenger_row, parent, false);

        return view;
    }

    public void bindHolder(PassengerStatusHolder holder, int position) {
        Passenger passenger = passengers.get(position);

        // A null confirmation leaves the confirmation text and loader as the row last had them.
        // The literal "null" (any case) shows "NA". Only other values stop the spinner.
        if (passenger.getConfirmation()!=null) {
            if (!passenger.getConfirmation().equalsIgnoreCase("null")) {
                holder.loader.setVisibility(View.GONE);
                try {

                    // Parsed first only to test the format: a non-numeric value such as "abc"
                    // jumps to the catch, which shows the raw text in red.
                    Integer.parseInt(passenger.getConfirmation());
                    holder.confirmationText.setText(passenger.getConfirmation() + "%");
                    // Bands: below 50 is red, above 64 green, and 50 to 64 yellow. For example,
                    // "72" shows "72%" in green and "55" shows "55%" in yellow.
                    if (Integer.parseInt(passenger.getConfirmation()) < 50) {
                        holder.confirmationText.setTextColor(ContextCompat.getColor(context, R.color.red));
                    } else if (Integer.parseInt(passenger.getConfirmation()) > 64) {
                        holder.confirmationText.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } else if (Integer.parseInt(passenger.getConfirmation()) >= 50 && Integer.parseInt(passenger.getConfirmation()) <= 64) {
                        holder.confirmationText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    holder.confirmationText.setTextColor(ContextCompat.getColor(context, R.color.red));
                    holder.confirmationText.setText(passenger.getConfirmation());
                }
            } else {
                holder.confirmationText.setText("NA");
            }
        }
        // Both status strings are shown as given, on every bind.
        holder.currentStatusText.setText(passenger.getCurrentStatus());
        holder.bookingStatusText.setText(passenger.getBookingStatus());



    }

    public PassengerStatusHolder createHolder(ViewGroup parent, int viewType) {


        return new PassengerStatusHolder(this, createHolderView(parent, viewType));
    }
}
