/*
 * Stores train name/code pairs in trainCodeBean through Room. Each read takes a pooled query and,
 * in finally, closes its cursor and releases the statement. insertTrains runs a
 * TrainInsertionAdapter batch inside one transaction.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.DalveMex.app.model.StationCode;

import java.util.ArrayList;
import java.util.List;

public class TrainCodeDaoImpl implements TrainCodeDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<StationCode> __insertionAdapterOfStationCode;

  public TrainCodeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationCode = new TrainInsertionAdapter(this,__db);
  }

  @Override
  public List<StationCode> getAllTrains() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM trainCodeBean", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      // The list is sized from the cursor's row count, so it does not grow while filling.
      final List<StationCode> _result = new ArrayList<StationCode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StationCode _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        // StationCode is built code first, then name, the reverse of the argument order used for
        // StationItem in the station DAO.
        _item = new StationCode(_tmpCode,_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertTrains(List<StationCode> trainCodeList) {
    // A failure part-way skips setTransactionSuccessful, so endTransaction rolls back every row of
    // the list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationCode.insert(trainCodeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countTrains() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from trainCodeBean", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns exactly one row; the 0 branch covers an empty cursor.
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
