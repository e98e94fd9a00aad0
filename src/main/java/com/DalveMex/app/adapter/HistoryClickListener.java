/*
 * Forwards a tap on a history row to the adapter's HistoryCallback with the row's adapter
 * position. That position can be RecyclerView.NO_POSITION (-1) when the row no longer has one.
 */
package com.DalveMex.app.adapter;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {

    final HistoryHolder holder;
    final HistoryAdapter adapter;

    HistoryClickListener(HistoryHolder holder, HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.callback.onHistoryItemClick(holder.getAdapterPosition());
    }
}
