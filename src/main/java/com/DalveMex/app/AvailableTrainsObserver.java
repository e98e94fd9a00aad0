/*
 * Turns an API response into AvailableTrain entries appended to the activity's trainList, or, on a
 * failure code, a parse error or a stream error, shows a message and closes the activity. onNext
 * passes each emitted value to handleResponse, which writes straight into the activity's stops,
 * currentTrain and trainList fields, so the observer must only run while that activity exists.
 * handleResponse and onError both dismiss the progress indicator before doing anything else.
 */
package com.DalveMex.app;

import android.util.Log;
import android.widget.Toast;

import com.DalveMex.app.model.AvailableTrain;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AvailableTrainsObserver extends io.reactivex.observers.DisposableObserver {
	final AvailableTrainsFromIndiarailwayApiActivity activity;

	AvailableTrainsObserver(final AvailableTrainsFromIndiarailwayApiActivity activity) {
		this.activity = activity;
	}

	/**
	 * Parses the Gson tree by turning it back into text and reading it as an org.json JSONObject.
	 * Success is read from ResponseCode, but the error branches read response_code; if that key is
	 * absent, getInt throws JSONException and the catch block shows the generic toast and
	 * finishes.
	 */
	public void handleResponse(com.google.gson.JsonObject response) {
		AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
		try {
			JSONObject results = new JSONObject(response.toString());
			int code = results.getInt("ResponseCode");
			if (code == 200) {
				Log.e("TAG", response.toString());
				JSONArray trains = results.getJSONArray("Trains");
				for (int i = 0; i < trains.length(); i++) {
					// A fresh stops list and AvailableTrain are made for each element, so each
					// train added to trainList keeps its own objects; currentTrain ends up
					// pointing at the last one.
					this.activity.stops = new ArrayList<>();
					this.activity.currentTrain = new AvailableTrain();
					JSONObject train = trains.getJSONObject(i);
					this.activity.currentTrain.setDestination(train.getString("Destination"));
					this.activity.currentTrain.setSource(train.getString("Source"));
					this.activity.currentTrain.setArrivalTime(train.getString("ArrivalTime"));
					this.activity.currentTrain.setTrainName(train.getString("TrainName"));
					this.activity.currentTrain.setTrainNo(train.getString("TrainNo"));
					this.activity.currentTrain.setDepartureTime(train.getString("DepartureTime"));
					// Every train gets the activity's current journeyDate, not a date taken from
					// the response.
					this.activity.currentTrain.setJourneyDate(this.activity.journeyDate);
					this.activity.currentTrain.setStops(this.activity.stops);
					// Results are appended to the existing trainList; nothing here clears it
					// first.
					this.activity.trainList.add(this.activity.currentTrain);
				}
				// Runs once after the loop, so only the last train built has its search flag set
				// to false.
				this.activity.currentTrain.setSearchDone(false);
				Log.e("TAG", "OnNext");
				this.activity.progressHud.c();
			} else if (results.getInt("response_code") == 405) {
				AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
				AvailableTrainsFromIndiarailwayApiActivity.showError(this.activity, "Something is wrong");
				Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
				// Each failure branch ends by closing the activity after the snackbar and toast.
				this.activity.finish();
			} else if (results.getInt("response_code") == 210) {
				AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
				AvailableTrainsFromIndiarailwayApiActivity.showError(this.activity, "Train doesn’t run on the date queried.");
				Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
				this.activity.finish();
			} else if (results.getInt("response_code") == 211) {
				AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
				AvailableTrainsFromIndiarailwayApiActivity.showError(this.activity, "Train doesn’t have journey class queried.");
				Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
				this.activity.finish();
			} else {
				AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
				AvailableTrainsFromIndiarailwayApiActivity.showError(this.activity, "Try Again Later");
				Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
				this.activity.finish();
			}
		} catch (JSONException e) {
			// Malformed JSON or any missing key, including a missing field on one train partway
			// through the loop, ends up here; trains already added stay in trainList.
			AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
			Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			this.activity.finish();
		}
	}

	@Override
	public void onError(Throwable e) {
		AvailableTrainsFromIndiarailwayApiActivity.dismissProgress();
		e.printStackTrace();
		Toast.makeText(this.activity, "Try Again Later", Toast.LENGTH_SHORT).show();
		this.activity.finish();
	}

	@Override
	public void onNext(Object response) {
		// The observer is raw, so this cast assumes the stream emits Gson JsonObject values; any
		// other type throws ClassCastException.
		handleResponse((com.google.gson.JsonObject) response);
	}

	@Override
	public void onComplete() {
		// Only logs; the list was already filled by handleResponse.
		Log.e("TAG", "Complete");
	}
}
