/*
 * Declares the queries over the stored stops of the offline train list: a row count, the trains
 * running from one station to another, one train's full route, and a bulk insert.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import com.DalveMex.app.model.OfflineTrain;

import java.util.List;

/**
 * Access to the stops of the downloaded offline train list.
 */
public interface OfflineDataDao {

    int getCount();

    /** The stops at fromCode of every train that stops there and later at toCode. */
    List<OfflineTrain> getTrains(String fromCode, String toCode);

    /** Every stop of one train, in route order. */
    List<OfflineTrain> getTrainsByNumber(String trainNo);

    void insertAll(List<OfflineTrain> trains);
}
