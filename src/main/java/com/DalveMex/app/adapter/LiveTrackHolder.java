/*
 * Passes each LiveTrack to the row layout as variable 6. It then posts a check 500 ms later that
 * clicks the visible pulsator, but only if the row still shows that item and it is highlighted.
 */
package com.DalveMex.app.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.DalveMex.app.model.LiveTrack;
import com.DalveMex.app.databinding.LiveTrackBinding;

public class LiveTrackHolder extends RecyclerView.ViewHolder {

    LiveTrackBinding binding;
    final LiveTrackAdapter adapter;

    public LiveTrackHolder(LiveTrackAdapter adapter, LiveTrackBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;


    }


    public void bindTrack(LiveTrack item, int position) {
        binding.setVariable(6, item);
        new Handler().postDelayed(new LiveTrackDelayedClickTask(this, item), 500);


    }
}
