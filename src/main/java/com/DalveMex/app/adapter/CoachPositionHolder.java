/*
 * Caches the views of one coach row, found once by id in the constructor.
 * CoachPositionAdapter.bindCoach can then set text, colours and visibility on every rebind without
 * searching the layout again.
 */
package com.DalveMex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DalveMex.app.R;

public class CoachPositionHolder extends RecyclerView.ViewHolder {


    public TextView numberText;
    public TextView codeText;
    public ImageView engineIcon;
    public ImageView linkIcon;


    public RelativeLayout bogieLayout;
    /**
     * Set to the same view passed to super; this public field hides ViewHolder's own itemView
     * inside the class.
     */
    public View itemView;
    final CoachPositionAdapter adapter;

    public CoachPositionHolder(CoachPositionAdapter adapter, View view) {
        super(view);


        this.adapter = adapter;
        this.itemView = view;


        numberText = (TextView) view.findViewById(R.id.no);
        codeText = (TextView) view.findViewById(R.id.coach_code);
        engineIcon=(ImageView) view.findViewById(R.id.engine);
        linkIcon=(ImageView) view.findViewById(R.id.link);
        bogieLayout=(RelativeLayout) view.findViewById(R.id.bogie_rl);

    }


}
