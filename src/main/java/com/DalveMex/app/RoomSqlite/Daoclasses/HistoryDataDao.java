/*
 * Declares the operations on the saved-search table that HistoryDataDaoImpl runs against
 * InputHistoryBean, each on the caller's thread.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import com.DalveMex.app.model.HistoryItem;

import java.util.List;

/**
 * Access to the saved searches.
 */
public interface HistoryDataDao {

    void insert(HistoryItem item);

    void delete(HistoryItem item);

    /** The saved searches of one type, newest first. */
    List<HistoryItem> getRecentByType(String type);

    /** Deletes the searches whose journey date has passed. */
    void deleteOldEntries();
}
