/*
 * Contract for reading, batch-inserting and counting train name/code entries held as StationCode
 * objects.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import com.DalveMex.app.model.StationCode;

import java.util.List;

public interface TrainCodeDao {

    List<StationCode> getAllTrains();

    void insertTrains(List<StationCode> trainCodeList);

    int countTrains();
}
