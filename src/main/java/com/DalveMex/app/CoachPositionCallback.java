package com.DalveMex.app;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import com.DalveMex.app.adapter.CoachPositionAdapter;
import com.DalveMex.app.model.CoachPositionResponse;
import com.google.a.j;

/**
 * Shows the coach layout horizontally and, once the chart is prepared, highlights the first
 * passenger's coach.
 */
class CoachPositionCallback implements d.j<CoachPositionResponse> {
    final PnrStatusActivity activity;
    public String query;

    CoachPositionCallback(PnrStatusActivity activity) {
        this.activity = activity;
        query = "";
    }

    @Override
    public void a(d.g<CoachPositionResponse> call, d.aw<CoachPositionResponse> response) {
        // The code is compared as a string; any other value only shows a toast.
        if (response.d().getResponseCode().equalsIgnoreCase("200")) {
            // -1 stands for no coach and is passed as is to CoachPositionAdapter while the chart
            // is not prepared.
            int index = -1;
            if (activity.pnrStatus.isChartPrepared()) {
                // Needs at least one passenger; only the first one's status picks the coach.
                index = activity.findCoachIndex(activity.pnrStatus.getPassengers().get(0).getStatus(), response.d().getCoaches());
                Log.e("TAG", "" + index);
            }

            j gson = new j();
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.b(LinearLayoutManager.HORIZONTAL);
            activity.binding.coachRecyclerView.setLayoutManager(layoutManager);
            activity.coachAdapter = new CoachPositionAdapter(response.d().getCoaches(), activity, index);
            activity.binding.coachRecyclerView.setAdapter(activity.coachAdapter);
            Log.e("TAG", gson.a(response.d()));
        } else
            Toast.makeText(activity, "Coach Positon not Available", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(d.g<CoachPositionResponse> call, Throwable t) {

    }
}
