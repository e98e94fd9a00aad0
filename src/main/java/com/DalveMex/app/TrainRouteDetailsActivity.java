/*
 * Fetches one train's route from the API, keyed by the TRAINNO intent extra, and shows a header
 * and a station list for it. loadRoute subscribes a RouteObserver to the request; showRoute copies
 * trainRoute into routeInfo, and bindRouteHeader then renders the header and list. A static
 * KProgressHUD spinner is shown before the request and hidden through dismissProgress or
 * hideLoading.
 */
package com.DalveMex.app;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.DalveMex.app.Retrofit.ApiServices;
import com.DalveMex.app.Retrofit.RetrofitProvider;
import com.DalveMex.app.adapter.OnlineTrainDetailsAdapter;
import com.DalveMex.app.model.OnlineTrainDetailInfo;
import com.DalveMex.app.model.TrainRoute;
import com.DalveMex.app.databinding.RouteListAdBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

public class TrainRouteDetailsActivity extends AppCompatActivity {

	String trainNo = "";
	List<OnlineTrainDetailInfo> routeStations;
	TrainRoute routeInfo;
	RouteListAdBinding binding;
	/**
	 * Static, so one reference is shared by all instances; a new showLoading call replaces it
	 * without dismissing an earlier spinner.
	 */
	private static KProgressHUD progressHud;
	CompositeDisposable disposables = new CompositeDisposable();
	private ApiServices apiService;

	/**
	 * Requests run on the io scheduler and results are delivered on the Android main thread.
	 */
	private Observable<JsonObject> fetchRouteDetails(
		String trainNo) {
		return this.apiService.getTraindetails(trainNo)
			.toObservable()
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Creates and shows a new indeterminate spinner with a half-dimmed background that the user
	 * can cancel, and stores it in the static field.
	 */
	public static void showLoading(
		Context context, String message) {
		progressHud = KProgressHUD
			.create(context)
			.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
			.setCancellable(true)
			.setAnimationSpeed(2).setDimAmount(0.5f)
			.show();
	}

	private void showStations(
		List<OnlineTrainDetailInfo> trains) {
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		binding.recyclerView.setLayoutManager(llm);
		OnlineTrainDetailsAdapter ca = new OnlineTrainDetailsAdapter(trains,
			TrainRouteDetailsActivity.this);
		binding.recyclerView.setAdapter(ca);
	}

	private void showSnackbar(String message) {
		Snackbar snackbar = Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG);
		snackbar.getView().setBackgroundColor(this.getResources().getColor(R.color.apptheme_color));
		snackbar.show();
	}

	/**
	 * progressHud is null until showLoading has run, so calling this first throws
	 * NullPointerException.
	 */
	public static void hideLoading() {
		progressHud.dismiss();
	}

	/**
	 * Needs routeInfo set first, which showRoute does. The header joins source and destination
	 * with the first station's departure and the last station's arrival: source X, destination Y,
	 * 21:15 and 07:40 give "X-Y (21:15-07:40)". An empty station list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	final void bindRouteHeader() {
		List<OnlineTrainDetailInfo> stations = this.routeInfo.getStations();
		String content = this.routeInfo.getSource()
			+ "-" + this.routeInfo.getDestination() + " ("
			+ stations.get(0).getDepartureTime()
			+ "-" + stations.get(stations.size() - 1).getArrivalTime()
			+ ")";
		binding.details.setText(content);
		this.showStations(stations);
	}

	private void setupAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		this.binding.adView.loadAd(adRequest);
	}

	public void loadRoute() {
		// Subscribe first, then connect so the observer receives the response
		ConnectableObservable<JsonObject> response = this.fetchRouteDetails(this.trainNo).replay();
		showLoading(this, "Loading...");
		// subscribeOn and observeOn here repeat the schedulers already set in fetchRouteDetails.
		disposables.add(response
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeWith(new RouteObserver(this)));
		// connect starts the replayed request that the observer above is already attached to.
		response.connect();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout as TrainDetailsActivity; binding also exposes rootLayout and adView
		// for the snackbar and ads.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_train_details);
		this.trainNo = this.getIntent().getStringExtra("TRAINNO");
		// apiService must exist before loadRoute runs, because fetchRouteDetails calls it.
		this.apiService = RetrofitProvider.getRetrofit(this)
			.create(ApiServices.class);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.loadRoute();
		this.setupAds();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/** A route request still running when the screen closes is dropped, so nothing holds the screen. */
	@Override
	protected void onDestroy() {
		disposables.clear();
		super.onDestroy();
	}

	/** The route RouteObserver builds from the response; showRoute hands it to bindRouteHeader. */
	TrainRoute trainRoute;

	/**
	 * Shows the route RouteObserver built. After a non-200 response the route has no stations, and
	 * nothing is shown.
	 */
	void showRoute() {
		if (this.trainRoute.getStations() == null) {
			return;
		}
		this.routeInfo = this.trainRoute;
		this.bindRouteHeader();
	}

	void showMessage(String message) {
		this.showSnackbar(message);
	}

	/**
	 * Static wrapper around hideLoading, with the same rule that showLoading must have run first.
	 */
	static void dismissProgress() {
		hideLoading();
	}
}
