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
import com.DalveMex.app.data.OnlineTrainDetailInfo;
import com.DalveMex.app.data.TrainRoute;
import com.DalveMex.app.databinding.RouteListAdBinding;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

/**
 * Fetches a train's route online for the "TRAINNO" extra and lists its stations, reusing the
 * activity_train_details layout through RouteListAdBinding.
 */
public class TrainRouteDetailsActivity extends AppCompatActivity {

	String trainNo = "";
	List<OnlineTrainDetailInfo> stations;
	TrainRoute routeInfo;
	RouteListAdBinding binding;
	/**
	 * Static, so all instances share one HUD; hideLoading dismisses whichever was shown last and
	 * throws NullPointerException if showLoading never ran.
	 */
	private static KProgressHUD progressHud;
	a.a.b.a_2 disposables = new a.a.b.a_2();
	private ApiServices apiService;

	private a.a.f_2<com.google.a.y> fetchRouteDetails(
		String trainNo) {
		return this.apiService.getTraindetails(trainNo)
			.a()
			.b(a.a.i.a_2.a())
			.a(a.a.a.b.a_2.a());
	}

	/**
	 * Replaces the shared HUD with a new cancellable spinner that dims the screen by half.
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

	public static void hideLoading() {
		progressHud.dismiss();
	}

	/**
	 * Requires routeInfo to be set first. Times come from the first station's departure and the
	 * last station's arrival, so an empty station list throws. Example: source A, destination B,
	 * first departure 06:00, last arrival 14:30 give "A-B (06:00-14:30)".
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
		a.a.f.a_2<com.google.a.y> response = this.fetchRouteDetails(this.trainNo).d();
		// The HUD is created before the request is subscribed, so it exists by the time any
		// response arrives.
		showLoading(this, "Loading...");
		disposables.a(response
			.b(a.a.i.a_2.a())
			.a(a.a.a.b.a_2.a())
			.c(new RouteObserver(this)));
		response.g();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_train_details);
		// trainNo is null if the extra is missing and is passed to the request as it is.
		this.trainNo = this.getIntent().getStringExtra("TRAINNO");
		// apiService must exist before loadRoute runs, because fetchRouteDetails reads it.
		this.apiService = RetrofitProvider.getRetrofit(this)
			.create(ApiServices.class);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.loadRoute();
		// The ad is requested after the route request starts; both rely on the binding set above.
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
}
