/*
 * Reads and writes station name/code pairs in staionCodeBean through Room. Each query takes a
 * pooled RoomSQLiteQuery and runs it on the shared RoomDatabase. In a finally block it then closes
 * the cursor and releases the statement, so both are returned even when reading throws. Writes go
 * through a StationInsertionAdapter built once in the constructor and run inside one transaction.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.DalveMex.app.model.StationItem;

import java.util.ArrayList;
import java.util.List;

public class StationNameDaoImpl implements StationNameDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<StationItem> __insertionAdapterOfStationItem;

  public StationNameDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationItem = new StationInsertionAdapter(this,__db);
  }

  @Override
  public String findStationName(String code) {
    // The lookup is by exact code. A null code binds SQL NULL, and since code == NULL is never
    // true in SQLite, that call returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM staionCodeBean where code == ?", 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first matching row is used; with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StationItem> getAllStations() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM staionCodeBean", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name, so the loop does not depend on the column
      // order of SELECT *. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final List<StationItem> _result = new ArrayList<StationItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StationItem _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item = new StationItem(_tmpName,_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<StationItem> stationItems) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the whole
    // list back, so a batch is stored entirely or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationItem.insert(stationItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countStations() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from staionCodeBean", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback covers only an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
