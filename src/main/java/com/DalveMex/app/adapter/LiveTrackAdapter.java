/*
 * Shows LiveTrack items as data-bound rows with two pulsing markers each. Every bind starts both
 * pulsator animations, binds the track through the holder and attaches tooltip listeners to the
 * markers. The listeners read context, tooltipText and tooltipStyle from this adapter when
 * clicked, so changing those fields affects later taps on every row.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.LiveTrack;
import com.DalveMex.app.databinding.LiveTrackBinding;

import java.util.List;

public class LiveTrackAdapter extends RecyclerView.Adapter<LiveTrackHolder> {

    private List<LiveTrack> tracks;
    LiveTrackBinding binding;
    Context context;
    int mode;
    String tooltipText;
    /**
     * Close policy for the first pulsator's tooltip; LiveTrackInfoListener builds its own policy
     * instead.
     */
    it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy tooltipStyle=it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME;
    private boolean animate=true;
    public LiveTrackAdapter(List<LiveTrack> tracks, Context context, String tooltipText, int mode) {

        super();
        this.tracks = tracks;

        this.context = context;
        this.tooltipText = tooltipText;
        this.mode = mode;
    }


    @Override
    public int getItemCount() {
        return tracks.size();
    }

    @Override
    public LiveTrackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LiveTrackHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LiveTrackHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(LiveTrackHolder holder, int position) {
        holder.binding.firstPulsator.start();
        holder.binding.secondPulsator.start();
        // bindTrack schedules a click on the visible pulsator 500 ms later, so the listeners set
        // just below are in place by the time it fires.
        holder.bindTrack(tracks.get(position), holder.getAdapterPosition());
        // The listeners go on the bound holder's row, not on the row inflated last.
        binding = holder.binding;
        binding.firstPulsator.setOnClickListener(new LiveTrackTooltipListener(this));
        binding.secondPulsator.setOnClickListener(new LiveTrackInfoListener(this));


        }



    public LiveTrackHolder createHolder(ViewGroup parent, int viewType) {

        // Assigned here and again in bindHolder, so it points at whichever row was handled last.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.live_track_row, parent, false);
        LiveTrackHolder viewHolder = new LiveTrackHolder(this, binding);
        return viewHolder;
    }
}
