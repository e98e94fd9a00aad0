/*
 * Fills a RecyclerView with one row per AvailabilityEntry: a formatted date, a status and, when
 * present, a confirmation-chance prediction coloured by its percentage. Rows are plain inflated
 * layouts wrapped in AvailabilityHolder, which caches their views. Because holders are reused,
 * bindAvailability sets visibility on each bind instead of relying on the layout's defaults.
 */
package com.DalveMex.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.AvailabilityEntry;
import com.DalveMex.app.data.DateUtils;

import java.util.List;

public class SeatAvailabilityAdapter extends RecyclerView.Adapter {
    private List<AvailabilityEntry> items;
    Context context;

    public SeatAvailabilityAdapter(List<AvailabilityEntry> items, Context c)
    {
        this.items = items;
        context = c;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder fw, int i) {
        AvailabilityHolder holder = (AvailabilityHolder) fw;
        // Only AvailabilityHolder is created by this adapter, so the cast holds.
        bindAvailability(holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
       return createHolder(viewGroup, i);
    }

    public AvailabilityHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.seat_availability_row, parent, false);

        return new AvailabilityHolder(this, row);
    }

    public void bindAvailability(AvailabilityHolder holder, int position) {
        AvailabilityEntry item = items.get(position);
        // Date and status are set on every bind, so a reused row never shows another entry's
        // values.
        holder.dateText.setText(DateUtils.formatDate(item.getDate()));
        holder.statusText.setText(item.getStatus());

        // There are three cases. A null prediction only makes the text visible. The literal string
        // "null" shows "NA". Anything else is parsed as a percentage.
        if(item.getPrediction() != null)
        {
            // Shown again, as a reused row may come from one whose negative prediction hid it.
            holder.predictionText.setVisibility(View.VISIBLE);
            // The check ignores case, so "NULL" and "Null" also show "NA".
            if(item.getPrediction().equalsIgnoreCase("null"))
            {
                holder.predictionText.setText("NA");
                return;
            }
            // The loader is hidden once a real prediction is at hand.
            holder.loader.setVisibility(View.GONE);
            // Colour bands apply to the number left after removing "%" and trimming. "49%" is red,
            // "50 %" and "64%" are yellow, and "65%" is green. A non-integer such as "72.5%"
            // throws NumberFormatException.
            // So AvailabilityEntry.getPrediction hands whole percentages only: "72.5%" comes as "73%".
            holder.predictionText.setText("CNF chance - "+item.getPrediction());
            // colour the confirmation chance by its percentage
            if(Integer.parseInt(item.getPrediction().replace("%", "").trim()) < 50) {
                holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.red));
            } else if(Integer.parseInt(item.getPrediction().replace("%", "").trim()) > 64) {
                holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.green));
            } else if (Integer.parseInt(item.getPrediction().replace("%", "").trim()) >= 50 &&
                    Integer.parseInt(item.getPrediction().replace("%", "").trim()) <= 64) {
                holder.predictionText.setTextColor(ContextCompat.getColor(context, R.color.yellow));
            }
            // A negative value such as "-5%" parses to -5. It is first coloured red, then both the
            // loader and the text are hidden.
            if(Integer.parseInt(item.getPrediction().replace("%", "").trim()) < 0)
            {
                holder.loader.setVisibility(View.GONE);
                holder.predictionText.setVisibility(View.GONE);
            }
        }
        else
            holder.predictionText.setVisibility(View.VISIBLE);
    }
}
