/*
 * Shows a tooltip anchored below the tapped first pulsator, carrying the adapter's tooltipText and
 * closing by the adapter's tooltipStyle policy or after 3000 ms.
 */
package com.DalveMex.app.adapter;

import android.view.View;

import com.DalveMex.app.R;

import it.sephiroth.android.library.tooltip.Tooltip;
import pl.bclogic.pulsator4droid.library.PulsatorLayout;

class LiveTrackTooltipListener implements View.OnClickListener {
    final LiveTrackAdapter adapter;
    LiveTrackTooltipListener(LiveTrackAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        // The PulsatorLayout cast requires this listener to be set only on pulsator views.
        Tooltip.make(adapter.context, (new Tooltip.Builder(101)).withStyleId(R.style.ToolTipLayoutCustomStyle).anchor((PulsatorLayout) view, Tooltip.Gravity.BOTTOM).closePolicy(adapter.tooltipStyle, 3000L).activateDelay(10000L).showDelay(50L).text(adapter.tooltipText).floatingAnimation(Tooltip.AnimationBuilder.DEFAULT).maxWidth(1000).withArrow(true).withOverlay(true).build()).show();


    }
}
