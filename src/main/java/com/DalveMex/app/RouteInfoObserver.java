/*
 * Turns a route API response into the dashboard's pnrHistory list and train number and name, then
 * shows the train selection dialog when the stream completes. onNext passes each value to
 * handleRouteResponse, onComplete opens the dialog with whatever pnrHistory holds, and onError
 * shows a toast and clears the dashboard's subscriptions. Failure codes leave pnrHistory empty,
 * and a parse error partway through the loop can leave it partly filled; onComplete still shows it
 * in both cases.
 */
package com.DalveMex.app;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RouteInfoObserver extends io.reactivex.observers.DisposableObserver {
	final DashboardActivityNew_two dashboard;

	RouteInfoObserver(final DashboardActivityNew_two dashboard) {
		this.dashboard = dashboard;
	}

	public void handleRouteResponse(com.google.gson.JsonObject response) {
		Context context = this.dashboard.context;
		// Reset on every response, so entries from an earlier query never mix with new ones.
		this.dashboard.pnrHistory = new ArrayList<>();
		DashboardActivityNew_two.dismissProgress();

		try {
			JSONObject results = new JSONObject(response.toString());
			if (results.getInt("response_code") == 200) {
				JSONArray routes = results.getJSONArray("route");

				for (int i = 0; i < routes.length(); i++) {
					JSONObject stops = routes.getJSONObject(i);
					String name = stops.getJSONObject("station").getString("name");
					String code = stops.getJSONObject("station").getString("code");
					// Each entry joins name and code with a tilde: station name Alpha with code
					// ALP gives "Alpha~ALP".
					this.dashboard.pnrHistory.add(name + "~" + code);
				}

				// Train number and name are set only on the 200 path; otherwise the previous
				// values remain.
				this.dashboard.trainNumber = results.getJSONObject("train").getString("number");
				this.dashboard.trainName = results.getJSONObject("train").getString("name");
				DashboardActivityNew_two.dismissProgress();
			} else {
				// Every failure branch assigns toast, so the single show call below covers each
				// code; 405, 210 and 211 also get a snackbar with their own text.
				Toast toast;
				if (results.getInt("response_code") == 405) {
					DashboardActivityNew_two.dismissProgress();
					DashboardActivityNew_two.showSnackbar(this.dashboard, "Something is wrong");
					toast = Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT);
				} else if (results.getInt("response_code") == 210) {
					DashboardActivityNew_two.dismissProgress();
					DashboardActivityNew_two.showSnackbar(this.dashboard, "Train doesn’t run on the date queried.");
					toast = Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT);
				} else if (results.getInt("response_code") == 211) {
					DashboardActivityNew_two.dismissProgress();
					DashboardActivityNew_two.showSnackbar(this.dashboard, "Train doesn’t have journey class queried.");
					toast = Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT);
				} else {
					DashboardActivityNew_two.dismissProgress();
					toast = Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT);
				}

				toast.show();
			}

		} catch (JSONException e) {
			DashboardActivityNew_two.dismissProgress();
			Toast.makeText(context, "Try Again Later", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Throwable e) {
		DashboardActivityNew_two.dismissProgress();
		e.printStackTrace();
		Toast.makeText(this.dashboard.context, "Try Again Later", Toast.LENGTH_SHORT).show();
		// Clearing disposes every subscription held by the dashboard, this one included;
		// onComplete does not run after onError, so no dialog appears.
		this.dashboard.subscriptions.clear();
	}

	@Override
	public void onNext(Object response) {
		this.handleRouteResponse((com.google.gson.JsonObject) response);
	}

	@Override
	public void onComplete() {
		Log.e("TAG", "Complete");
		DashboardActivityNew_two.showTrainSelectionDialog(this.dashboard, this.dashboard.pnrHistory);
	}
}
