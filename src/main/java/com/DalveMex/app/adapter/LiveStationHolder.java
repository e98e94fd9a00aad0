/*
 * Binds one live station row. The LiveStation goes to the layout as binding variable 11, and the
 * status label gets the text DateUtils.getStatus returns for the expected and actual times.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.R;
import com.DalveMex.app.data.DateUtils;
import com.DalveMex.app.model.LiveStation;
import com.DalveMex.app.databinding.LiveStationBinding;

public class LiveStationHolder extends RecyclerView.ViewHolder {

    LiveStationBinding binding;
    final LiveStationAdapter adapter;

    public LiveStationHolder(LiveStationAdapter adapter, LiveStationBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;

    }


    public void bindLiveStation(LiveStation item, int position) {
        binding.setVariable(11, item);
       String status= DateUtils.getStatus(item.getExpectedTime(), item.getActualTime());
       // getStatus must not return null here. "Delay" in any case gives a red background, and
       // every other status gives green.
       if(status.equalsIgnoreCase("Delay")){
           binding.statusText.setBackgroundResource(R.color.red);
       }
         else {
           binding.statusText.setBackgroundResource(R.color.green);
       }
       binding.statusText.setText(status);
    }
}
