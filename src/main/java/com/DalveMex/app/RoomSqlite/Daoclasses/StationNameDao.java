/*
 * Declares station access: a name looked up by code, every stored station, a bulk insert, and the
 * number stored.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import com.DalveMex.app.model.StationItem;

import java.util.List;

/**
 * Lookup, read, bulk-insert and count access to the stored station list.
 */
public interface StationNameDao {

    String findStationName(String code);

    List<StationItem> getAllStations();

    void insertAll(List<StationItem> stationItems);

    int countStations();
}
