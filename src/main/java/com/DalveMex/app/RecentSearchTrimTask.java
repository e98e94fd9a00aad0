/*
 * Runnable that trims saved searches of type "s" through the history DAO, deleting the items after
 * the fifth in the order getRecentByType returns them.
 */
package com.DalveMex.app;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.HistoryItem;

import java.util.List;

class RecentSearchTrimTask implements Runnable {
    final MainActivity activity;

    RecentSearchTrimTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Keeps only the first five saved searches, deleting the rest
        List<HistoryItem> historyItems = AppDatabase.getInstance(activity).getHistoryDataDao().getRecentByType("s");
        if (historyItems.size() > 5) {
            // With eight items, for example, indexes 5, 6 and 7 are deleted, one delete call each.
            for (int i = 5; i < historyItems.size(); i++) {
                AppDatabase.getInstance(activity).getHistoryDataDao().delete(historyItems.get(i));
            }
        }
    }
}
