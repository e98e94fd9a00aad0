/*
 * Implements the offline-train queries with Room's plain database calls. Every query acquires a
 * pooled RoomSQLiteQuery, binds its arguments, reads the cursor into OfflineTrain objects through
 * readTrains, then closes the cursor and releases the statement. Inserts go through one
 * EntityInsertionAdapter inside a transaction. The INSERT column order, the bind array and the
 * constructor arguments in readTrains must list the twelve columns in the same order.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.DalveMex.app.model.OfflineTrain;

import java.util.ArrayList;
import java.util.List;

/**
 * Same pattern as StationNameDaoImpl, against OfflineDetailsBean and the OfflineTrain model.
 */
public class OfflineDataDaoImpl implements OfflineDataDao {
  /**
   * The database that runs every query and owns the transaction used by insertAll.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<OfflineTrain> __insertionAdapterOfOfflineTrain;

  public OfflineDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles createQuery's SQL once, then calls bind for each entity before
    // executing the statement.
    this.__insertionAdapterOfOfflineTrain = new EntityInsertionAdapter<OfflineTrain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `OfflineDetailsBean`(`trainNo`,`trainName`,`seq`,`arrivalTime`,`departureTime`,`distance`,`fromStation`,`fromStationCode`,`toStation`,`toStationCode`,`cStationCode`,`cStation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineTrain value) {
        // Array position i fills placeholder i+1, because SQLite numbers parameters from 1.
        // getSource is stored in fromStation and getDestination in toStation.
        String[] columns = {value.getTrainNo(), value.getTrainName(), value.getSeq(), value.getArrivalTime(),
            value.getDepartureTime(), value.getDistance(), value.getSource(), value.getFromStationCode(),
            value.getDestination(), value.getToStationCode(), value.getCStationCode(), value.getCStation()};
        for (int i = 0; i < columns.length; i++) {
          // A null field is bound as SQL NULL, because SQLite's bindString rejects a null value.
          if (columns[i] == null) {
            stmt.bindNull(i + 1);
          } else {
            stmt.bindString(i + 1, columns[i]);
          }
        }
      }
    };
  }

  @Override
  public int getCount() {
    // The 0 is the number of arguments. The pooled statement must be released once it has been
    // read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM OfflineDetailsBean", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // An empty cursor gives 0 instead of failing on getInt.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfflineTrain> getTrains(String fromCode, String toCode) {
    // The table is joined to itself: a is the stop at fromCode and b a later stop of the same
    // train at toCode. seq is compared as an integer because as text "10" sorts before "9", which
    // would drop or wrongly include trains. Results are sorted by departureTime as text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT a.* FROM OfflineDetailsBean a JOIN OfflineDetailsBean b"
        + " ON a.trainNo = b.trainNo AND CAST(a.seq AS INTEGER) < CAST(b.seq AS INTEGER)"
        + " WHERE a.cStationCode = ? AND b.cStationCode = ? ORDER BY a.departureTime", 2);
    // A null code binds NULL, and in SQL "= NULL" matches no row, so the result is then an empty
    // list.
    bindNullable(_statement, 1, fromCode);
    bindNullable(_statement, 2, toCode);
    return readTrains(_statement);
  }

  @Override
  public List<OfflineTrain> getTrainsByNumber(String trainNo) {
    // The route is sorted numerically for the same reason as in getTrains: as text, stop 10 would
    // come before stop 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM OfflineDetailsBean WHERE trainNo = ? ORDER BY CAST(seq AS INTEGER)", 1);
    bindNullable(_statement, 1, trainNo);
    return readTrains(_statement);
  }

  @Override
  public void insertAll(List<OfflineTrain> trains) {
    // All rows go in one transaction. If any row fails, endTransaction runs without
    // setTransactionSuccessful, so the whole batch is rolled back and none of it is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineTrain.insert(trains);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A null value binds SQL NULL, because bindString does not accept null.
   */
  private static void bindNullable(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private List<OfflineTrain> readTrains(RoomSQLiteQuery _statement) {
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor's row count sizes the list up front.
      final List<OfflineTrain> _result = new ArrayList<OfflineTrain>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing. The
        // columns are looked up by their unqualified names, which a.* in getTrains still provides.
        _result.add(new OfflineTrain(_cursor.getString(_cursor.getColumnIndexOrThrow("trainNo")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("trainName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("seq")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("arrivalTime")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("departureTime")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("distance")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("fromStation")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("fromStationCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("toStation")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("toStationCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("cStationCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("cStation"))));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
