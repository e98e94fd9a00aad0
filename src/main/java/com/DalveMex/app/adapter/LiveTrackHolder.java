package com.DalveMex.app.adapter;

import android.os.Handler;
import android.support.v7.widget.fw;

import com.DalveMex.app.model.LiveTrack;
import com.DalveMex.app.databinding.LiveTrackBinding;

public class LiveTrackHolder extends fw {

    LiveTrackBinding binding;
    final LiveTrackAdapter adapter;

    public LiveTrackHolder(LiveTrackAdapter adapter, LiveTrackBinding binding) {
        super(binding.d());
        this.adapter = adapter;
        this.binding = binding;


    }


    public void bindTrack(LiveTrack item, int position) {
        binding.a(6, item);
        // new Handler() needs a Looper on the calling thread; after 500 ms a highlighted item
        // opens its tooltip.
        new Handler().postDelayed(new LiveTrackDelayedClickTask(this, item), 500);


    }
}
