package com.DalveMex.app.RoomSqlite.Daoclasses;

/**
 * Access to the PnrNumber table; the app reads and writes nothing through it yet.
 */
public interface PnrNumberDao {
}
