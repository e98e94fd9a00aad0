package com.DalveMex.app.adapter;

import android.view.View;

import com.DalveMex.app.R;

import it.sephiroth.android.library.tooltip.f;
import it.sephiroth.android.library.tooltip.g;
import it.sephiroth.android.library.tooltip.h;
import it.sephiroth.android.library.tooltip.k;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

class LiveTrackTooltipListener implements View.OnClickListener {
    final LiveTrackAdapter adapter;
    LiveTrackTooltipListener(LiveTrackAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        // The clicked view must be a PulsatorLayout because of the cast; the tooltip is anchored
        // at its BOTTOM and uses the adapter's shared style.
        f.a(adapter.context, (new h(101)).a(R.style.ToolTipLayoutCustomStyle).a((PulsatorLayout) view, k.BOTTOM).a(adapter.tooltipStyle, 3000L).a(10000L).b(50L).a(adapter.tooltipText).a(g.e).b(1000).b(true).a(true).a()).a();


    }
}
