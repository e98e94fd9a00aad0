/*
 * Runs the history queries through Room's runtime classes. The constructor prepares an insert, a
 * delete by slno and a purge of past dates, and each public method runs one of these or a select.
 * Writes run inside a transaction that commits only when the statement returns normally. Every
 * cursor, query and shared statement is released in a finally block. Nothing here switches
 * threads, so callers decide where the work runs.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.DalveMex.app.model.HistoryItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Same pattern as StationNameDaoImpl, against InputHistoryBean and the HistoryItem model.
 */
public class HistoryDataDaoImpl implements HistoryDataDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<HistoryItem> __insertionAdapterOfHistoryItem;
  private final EntityDeletionOrUpdateAdapter<HistoryItem> __deletionAdapterOfHistoryItem;
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldEntries;

  public HistoryDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `InputHistoryBean`(`fromStationCode`,`fromStationName`,`toStationName`,`toStationCode`,`date`,`trainNo`,`quota`,`class_name`,`historyType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        // The array order must match the column list of the insert: position i binds placeholder i
        // + 1, and a null getter value becomes SQL NULL instead of reaching bindString.
        String[] columns = {value.getFromStationCode(), value.getFromStationName(), value.getToStationName(),
            value.getToStationCode(), value.getJourneyDate(), value.getTrain(), value.getQuota(),
            value.getClassName(), value.getHistoryType()};
        for (int i = 0; i < columns.length; i++) {
          if (columns[i] == null) {
            stmt.bindNull(i + 1);
          } else {
            stmt.bindString(i + 1, columns[i]);
          }
        }
      }
    };
    this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InputHistoryBean` WHERE `slno` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryItem value) {
        // Rows are matched by slno alone, so the item passed must carry the slno read back by
        // getRecentByType.
        stmt.bindLong(1, value.getSlno());
      }
    };
    // The date column holds dd-MM-yyyy, so it is compared as yyyyMMdd.
    this.__preparedStmtOfDeleteOldEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Characters 7 to 10, then 4 to 5, then 1 to 2 turn "DD-MM-YYYY" into "YYYYMMDD".
        // Fixed-width digits ordered from year to day compare correctly as text. The comparison is
        // strictly less than, so searches for today stay.
        return "DELETE FROM InputHistoryBean WHERE substr(date,7,4) || substr(date,4,2) || substr(date,1,2) < ?";
      }
    };
  }

  @Override
  public void insert(HistoryItem item) {
    // The insert commits only if setTransactionSuccessful is reached; if it throws, endTransaction
    // rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HistoryItem item) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the item; if the row is already gone, nothing changes.
      __deletionAdapterOfHistoryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryItem> getRecentByType(String type) {
    // One placeholder for the type, with rows sorted by slno from highest to lowest.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InputHistoryBean WHERE historyType = ? ORDER BY slno DESC", 1);
    // A null type binds NULL, and in SQL historyType = NULL matches no row, so the result is then
    // an empty list.
    if (type == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The list is sized from the row count. Columns are looked up by name, so their order in the
      // table does not matter.
      final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryItem _item = new HistoryItem(_cursor.getString(_cursor.getColumnIndexOrThrow("fromStationCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("fromStationName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("toStationName")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("toStationCode")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("date")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("trainNo")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("quota")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("class_name")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("historyType")));
        // slno is set after construction because the constructor takes only the nine text columns.
        _item.setSlno(_cursor.getInt(_cursor.getColumnIndexOrThrow("slno")));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws, for
      // example on a missing column name.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteOldEntries() {
    // The shared statement is acquired before the transaction and handed back in finally, so a
    // later purge can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldEntries.acquire();
    __db.beginTransaction();
    try {
      // Today's date is formatted with Locale.US so its digits are ASCII and compare correctly
      // with the stored date substrings.
      _stmt.bindString(1, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldEntries.release(_stmt);
    }
  }
}
