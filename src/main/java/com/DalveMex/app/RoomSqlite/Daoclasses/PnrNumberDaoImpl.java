/*
 * Holds the database for PnrNumberDao and runs no queries, as the interface declares none.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.room.RoomDatabase;

public class PnrNumberDaoImpl implements PnrNumberDao {
  private final RoomDatabase __db;

  public PnrNumberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
