package com.DalveMex.app.adapter;

import android.view.View;

import com.DalveMex.app.R;

import it.sephiroth.android.library.tooltip.f;
import it.sephiroth.android.library.tooltip.g;
import it.sephiroth.android.library.tooltip.h;
import it.sephiroth.android.library.tooltip.j;
import it.sephiroth.android.library.tooltip.k;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

class LiveTrackInfoListener implements View.OnClickListener {
    final LiveTrackAdapter adapter;

    LiveTrackInfoListener(LiveTrackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {


        // Same as the other pulsator's tooltip except for a newly built style passed with 4000L,
        // so the two tooltips can look different.
        f.a(adapter.context, (new h(101)).a(R.style.ToolTipLayoutCustomStyle).a((PulsatorLayout) view, k.BOTTOM).a((new j()).a(true, false).b(false, false), 4000L).a(10000L).b(50L).a(adapter.tooltipText).a(g.e).b(1000).b(true).a(true).a()).a();
    }
}
