/*
 * Binds one available-train row. bindTrain first puts the reused row back to its default state:
 * seat prompt, fare spinner and details button. It then overrides parts of that state from the
 * train's availability and fare strings. The constructor wires four click listeners, each given
 * this holder and the adapter, so they can read the row's position, binding, list, context and
 * callbacks at click time.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.DalveMex.app.R;
import com.DalveMex.app.model.AvailableTrain;
import com.DalveMex.app.databinding.SeatFareBinding;

public class AvailableTrainHolder extends RecyclerView.ViewHolder   {

    SeatFareBinding binding;
    final AvailableTrainsAdapter adapter;
    public AvailableTrainHolder(AvailableTrainsAdapter adapter, SeatFareBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

        // Listeners are attached once per holder rather than on every bind, because they look up
        // the train by adapter position when clicked.
        binding.getRoot().setOnClickListener(new AvailableTrainRowClickListener(this, adapter));
        this.binding.seat.setOnClickListener(new TrainRetryClickListener(this, adapter));
        this.binding.getDetails.setOnClickListener(new TrainDetailsClickListener(this, adapter));
        this.binding.route.setOnClickListener(new TrainActionClickListener(this, adapter));


    }


    public void bindTrain(AvailableTrain train) {

        binding.seat.setVisibility(View.VISIBLE);
        binding.loader.setVisibility(View.GONE);
        binding.getDetails.setVisibility(View.VISIBLE);
        // A reused row also gets back the seat prompt in the theme colour and the fare spinner.
        binding.seat.setText("Check seats");
        binding.seat.setTextColor(adapter.context.getResources().getColor(R.color.apptheme_color));
        binding.loader1.setVisibility(View.VISIBLE);
        binding.fareLayout.setVisibility(View.GONE);
        binding.setVariable(1,train);
        // A null or empty availability leaves the "Check seats" prompt. The literal text "null"
        // (any case) turns it into a red "Try Again". Anything else shows the prefix and the
        // value, e.g. prefix "X" and "42" give "X-42".
        if(train.getAvailability()!=null&&!train.getAvailability().equalsIgnoreCase("")){
            if(train.getAvailability().equalsIgnoreCase("null")){
                binding.seat.setText("Try Again");
                binding.seat.setTextColor(adapter.context.getResources().getColor(R.color.red));
            }
            else{
                binding.seat.setText(AvailableTrainsAdapter.trainPrefix+"-"+train.getAvailability());
                binding.getDetails.setVisibility(View.VISIBLE);
            }



        }
        // A null fare keeps the spinner running and the fare hidden. Once a fare is set, the
        // string "null" shows "NA", and any other value such as "350" shows "RS-350".
        if(train.getFare()!=null){
            binding.loader1.setVisibility(View.GONE);
            binding.fareLayout.setVisibility(View.VISIBLE);
            if(train.getFare().equalsIgnoreCase("null")){
                binding.fare.setText("NA");
            }
            else{
                binding.fare.setText("RS-"+train.getFare());
            }

        }
    }

}
