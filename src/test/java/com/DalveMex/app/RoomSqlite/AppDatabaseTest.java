/*
 * Exercises the Room database through its DAOs under Robolectric: stations and trains, search
 * history read by type, and offline stops looked up between two stations or by train. Each test
 * gets its own instance, because the singleton is cleared before getInstance and cleared again
 * after close, so no test reuses a handle that another test or test class left open or closed.
 */
package com.DalveMex.app.RoomSqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.DalveMex.app.model.HistoryItem;
import com.DalveMex.app.model.OfflineTrain;
import com.DalveMex.app.model.StationCode;
import com.DalveMex.app.model.StationItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // Clearing first keeps a singleton built elsewhere, for example by SeatAvailabilityTest,
        // from being reused here.
        AppDatabase.clearInstance();
        db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        // Closing before clearing means the next getInstance opens a new database rather than
        // handing back a closed one.
        db.close();
        AppDatabase.clearInstance();
    }

    @Test
    public void stationsAndTrainsAreStoredCountedAndRead() {
        db.getStationNameDao().insertAll(Arrays.asList(new StationItem("Alpha Junction", "AAA"),
                new StationItem("Beta Road", "BBB")));
        // A station stored again under the same code replaces the first row.
        db.getStationNameDao().insertAll(Arrays.asList(new StationItem("Beta Road Halt", "BBB")));
        db.getTrainCodeDao().insertTrains(Arrays.asList(new StationCode("12951", "Alpha Express")));

        // There are two stations, not three, because the second insert replaced the BBB row.
        assertEquals(2, db.getStationNameDao().countStations());
        assertEquals("Beta Road Halt", db.getStationNameDao().findStationName("BBB"));
        // An unknown code gives null, not an exception.
        assertNull(db.getStationNameDao().findStationName("ZZZ"));
        assertEquals(1, db.getTrainCodeDao().countTrains());
        StationCode train = db.getTrainCodeDao().getAllTrains().get(0);
        assertEquals("12951", train.getNumber());
        assertEquals("Alpha Express", train.getName());
    }

    @Test
    public void historyIsReadByTypeNewestFirstAndDeleted() {
        // Two searches of type "s", one dated in the past and one far ahead, and one future entry
        // of type "F".
        db.getHistoryDataDao().insert(history("01-01-2020", "s"));
        db.getHistoryDataDao().insert(history("01-01-2099", "s"));
        db.getHistoryDataDao().insert(history("02-01-2099", "F"));

        List<HistoryItem> searches = db.getHistoryDataDao().getRecentByType("s");
        // This order holds whether the DAO sorts by journey date or by insertion, since the
        // later-dated search was also inserted later.
        assertEquals(Arrays.asList("01-01-2099", "01-01-2020"),
                Arrays.asList(searches.get(0).getJourneyDate(), searches.get(1).getJourneyDate()));

        // Deletes the entity just read back, which carries the row's key.
        db.getHistoryDataDao().delete(searches.get(0));
        assertEquals(1, db.getHistoryDataDao().getRecentByType("s").size());

        // Only the search whose journey date has passed goes.
        db.getHistoryDataDao().deleteOldEntries();
        assertEquals(0, db.getHistoryDataDao().getRecentByType("s").size());
        // The "F" entry is dated in the future, so this does not show whether deleteOldEntries
        // looks at the type.
        assertEquals(1, db.getHistoryDataDao().getRecentByType("F").size());
    }

    @Test
    public void offlineStopsAreReadBetweenStationsAndByTrain() {
        // Stop sequences are stored as strings, and 12951's stops are numbered 1, 2 and 10 so that
        // numeric and text order differ.
        db.getOfflineDataDao().insertAll(Arrays.asList(
                stop("12951", "1", "AAA"), stop("12951", "2", "BBB"), stop("12951", "10", "CCC"),
                stop("22952", "1", "CCC"), stop("22952", "2", "AAA")));

        assertEquals(5, db.getOfflineDataDao().getCount());
        // 12951 runs AAA before CCC (seq 1 before 10, compared as numbers); 22952 the other way.
        List<OfflineTrain> trains = db.getOfflineDataDao().getTrains("AAA", "CCC");
        assertEquals(1, trains.size());
        assertEquals("12951", trains.get(0).getTrainNo());
        // The row returned for a train is its stop at the boarding station.
        assertEquals("AAA", trains.get(0).getCStationCode());
        // Compared as numbers, 2 < 10, so BBB comes after CCC on no train; compared as text, "10"
        // sorts before "2", and 12951 would then be returned.
        assertEquals(0, db.getOfflineDataDao().getTrains("CCC", "BBB").size());

        List<OfflineTrain> route = db.getOfflineDataDao().getTrainsByNumber("12951");
        // Seq order 1, 2, 10 gives AAA, BBB, CCC; text order "1", "10", "2" would put CCC second.
        assertEquals(Arrays.asList("AAA", "BBB", "CCC"), Arrays.asList(route.get(0).getCStationCode(),
                route.get(1).getCStationCode(), route.get(2).getCStationCode()));
    }

    /**
     * Only the date and the type vary; the other fields are fixed values.
     */
    private static HistoryItem history(String date, String type) {
        return new HistoryItem("AAA", "Alpha", "Beta", "BBB", date, "12951 - Alpha Express", "GN", "SL", type);
    }

    /**
     * Every stop has the same times and end points; only the train, seq and station vary.
     */
    private static OfflineTrain stop(String train, String seq, String station) {
        return new OfflineTrain(train, "Train " + train, seq, "06:00", "06:05", "0", "Origin", "O",
                "Terminus", "T", station, "Station " + station);
    }
}
