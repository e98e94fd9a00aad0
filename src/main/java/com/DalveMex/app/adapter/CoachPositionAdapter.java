/*
 * Lays out a train's coaches, one row per CoachPosition. createHolder inflates the coach layout,
 * and CoachPositionHolder finds its views once. bindCoach then fills in number and code and
 * highlights the coach whose number equals selectedId. It also picks the engine, bogie and link
 * pieces from the coach number and its place in the list. The context supplies every colour and
 * drawable.
 */
package com.DalveMex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.DalveMex.app.R;
import com.DalveMex.app.model.CoachPosition;

import java.util.List;

public class CoachPositionAdapter extends RecyclerView.Adapter<CoachPositionHolder> {

    private List<CoachPosition> coaches;
    private final Context context;
    /**
     * Compared with each coach number parsed as an int; a value that matches no coach leaves every
     * coach unhighlighted.
     */
    private int selectedId;

    public CoachPositionAdapter(List<CoachPosition> coaches, Context context, int selectedId) {
        this.coaches = coaches;
        this.context = context;
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        return coaches.size();
    }

    @Override
    public CoachPositionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CoachPositionHolder viewHolder = null;
        viewHolder = createHolder(parent, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CoachPositionHolder holder, int position) {
        bindCoach(holder, position);
    }

    public View createHolderView(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.coach_position_layout, parent, false);


        return view;
    }

    public void bindCoach(CoachPositionHolder holder, int position) {
        CoachPosition stop = coaches.get(position);
        holder.numberText.setText(stop.getNumber());
        holder.codeText.setText(stop.getCode());
        // getNumber must be a decimal integer string here, or parseInt throws
        // NumberFormatException. For example, selectedId 3 and number "3" take the highlighted
        // branch.
        if (selectedId == Integer.parseInt(stop.getNumber())) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.white));
            holder.codeText.setTextColor(context.getResources().getColor(R.color.white));
            holder.numberText.setBackgroundColor(context.getResources().getColor(R.color.apptheme_color));
            holder.codeText.setBackgroundColor(context.getResources().getColor(R.color.apptheme_color));
        } else {
            // The plain style sets the line_box drawable as background, replacing the solid theme
            // colour a recycled row may still carry.
            holder.numberText.setTextColor(context.getResources().getColor(R.color.black));
            holder.codeText.setTextColor(context.getResources().getColor(R.color.black));
            holder.numberText.setBackground(context.getResources().getDrawable(R.drawable.line_box));
            holder.codeText.setBackground(context.getResources().getDrawable(R.drawable.line_box));


        }

        // The first coach is drawn as the engine; the last one has no link after it
        if (stop.getNumber().equalsIgnoreCase("1")){
            holder.bogieLayout.setVisibility(View.GONE);
            holder.engineIcon.setVisibility(View.VISIBLE);

        }
        else{
            holder.bogieLayout.setVisibility(View.VISIBLE);
            holder.engineIcon.setVisibility(View.GONE);
            // This check is reached only for coaches other than number "1", and only the final
            // list position drops the link: with 5 coaches, only position 4 hides it.
            if (position==coaches.size()-1){
                holder.linkIcon.setVisibility(View.GONE);
            }
            else{
                holder.linkIcon.setVisibility(View.VISIBLE);

            }


        }



    }

    public CoachPositionHolder createHolder(ViewGroup parent, int viewType) {


        return new CoachPositionHolder(this, createHolderView(parent, viewType));
    }

}
