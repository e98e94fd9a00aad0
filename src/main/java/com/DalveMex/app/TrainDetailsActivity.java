/*
 * Shows the stored offline timetable for one train number, given in the TRAINNO intent extra: rows
 * come from the Room offline table, a header sums up the run, and a vertical RecyclerView lists
 * every row through TrainDetailsAdapter.
 */
package com.DalveMex.app;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.adapter.TrainDetailsAdapter;
import com.DalveMex.app.model.OfflineTrain;
import com.DalveMex.app.databinding.RouteListAdBinding;

import java.util.ArrayList;
import java.util.List;

public class TrainDetailsActivity extends AppCompatActivity {
	RouteListAdBinding binding;

	String trainNo = "";
	List<OfflineTrain> trains = new ArrayList<>();

	/**
	 * Builds a new vertical layout manager and adapter on each call, replacing whatever the
	 * RecyclerView showed before.
	 */
	private void showTrains(List<OfflineTrain> trains) {
		LinearLayoutManager llm = new LinearLayoutManager(this);
		llm.setOrientation(LinearLayoutManager.VERTICAL);
		binding.recyclerView.setLayoutManager(llm);
		TrainDetailsAdapter ca = new TrainDetailsAdapter(trains,
			TrainDetailsActivity.this);
		binding.recyclerView.setAdapter(ca);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_train_details);

		// A missing TRAINNO extra makes trainNo null, replacing the empty default.
		this.trainNo = this.getIntent().getStringExtra("TRAINNO");

		// The DAO returns a plain List, so the query completes inside onCreate before the header
		// is built.
		this.trains = AppDatabase.getInstance(this)
			.getOfflineDataDao().getTrainsByNumber(this.trainNo);
		// The header uses the first and last rows, so an empty result makes get(0) throw
		// IndexOutOfBoundsException. Example: source A, destination B, 06:00 and 14:30 give "A-B
		// (06:00-14:30)".
		String content = this.trains.get(0).getSource() + "-" + this.trains.get(0).getDestination() + " ("
			+ this.trains.get(0).getDepartureTime() + "-" + this.trains.get(this.trains.size() - 1).getArrivalTime() + ")";
		binding.details.setText(content);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.showTrains(this.trains);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The home (up) button acts like back; any other item goes to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

}
