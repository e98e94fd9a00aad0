/*
 * Lists HistoryItem rows through data binding. createHolder inflates a history row into a
 * HistoryHolder, and binding a position passes that item to the holder. The hideDetails flag, read
 * by each holder, chooses whether rows show their action layout or their details view. callback
 * receives row clicks from HistoryClickListener.
 */
package com.DalveMex.app.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.HistoryCallback;
import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.databinding.HistoryBinding;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryHolder> {

    private List<HistoryItem> history;
     HistoryBinding binding;
    Context context;
    /**
     * true shows each row's action layout and hides its details view; false does the opposite.
     */
    boolean hideDetails;

   /**
    * Called with the clicked row's adapter position.
    */
   HistoryCallback callback;


    public HistoryAdapter(List<HistoryItem> history, Context context,boolean hideDetails, HistoryCallback callback) {

        super();
        this.history = history;
        this.callback = callback;
        this.context = context;
        this.hideDetails=hideDetails;
    }


    @Override
    public int getItemCount() {
        return history.size();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        bindHolder(holder, position);
    }
    public void bindHolder(HistoryHolder holder, int position) {
        // The holder applies hideDetails to its own row's views during this call.
        holder.bindHistory(history.get(position), holder.getAdapterPosition());

        if(hideDetails){
            binding.detailsView.setVisibility(View.GONE);
            binding.actionLayout.setVisibility(View.VISIBLE);
        }
        else {
            binding.detailsView.setVisibility(View.VISIBLE);
            binding.actionLayout.setVisibility(View.GONE);
        }

    }



    public HistoryHolder createHolder(ViewGroup parent, int viewType) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.history_row, parent, false);
        HistoryHolder viewHolder = new HistoryHolder(this, binding);
        return viewHolder;
    }
}
