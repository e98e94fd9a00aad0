/*
 * Shows a tooltip below the tapped second pulsator with the adapter's text. Unlike
 * LiveTrackTooltipListener, it builds its own close policy and closes after 4000 ms.
 */
package com.DalveMex.app.adapter;

import android.view.View;

import com.DalveMex.app.R;

import it.sephiroth.android.library.tooltip.Tooltip;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

class LiveTrackInfoListener implements View.OnClickListener {
    final LiveTrackAdapter adapter;

    LiveTrackInfoListener(LiveTrackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {


        // The view must be a PulsatorLayout or the cast throws. The tooltip appears 50 ms after
        // show and is at most 1000 wide.
        Tooltip.make(adapter.context, (new Tooltip.Builder(101)).withStyleId(R.style.ToolTipLayoutCustomStyle).anchor((PulsatorLayout) view, Tooltip.Gravity.BOTTOM).closePolicy((new Tooltip.ClosePolicy()).insidePolicy(true, false).outsidePolicy(false, false), 4000L).activateDelay(10000L).showDelay(50L).text(adapter.tooltipText).floatingAnimation(Tooltip.AnimationBuilder.DEFAULT).maxWidth(1000).withArrow(true).withOverlay(true).build()).show();
    }
}
