/*
 * Trims history rows of type F so that at most five of the rows the DAO returns remain.
 */
package com.DalveMex.app;

import com.DalveMex.app.RoomSqlite.AppDatabase;
import com.DalveMex.app.model.HistoryItem;

import java.util.List;

class RecentSearchTrimRunnable implements Runnable
{
    final FindTrainActivity activity;
    
    RecentSearchTrimRunnable(final FindTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final List<HistoryItem> recentByType = AppDatabase.getInstance(this.activity).getHistoryDataDao().getRecentByType("F");
        // Keeps indices 0 to 4 and deletes from index 5 on, one DAO call per row; with eight rows,
        // indices 5, 6 and 7 go and five remain.
        if (recentByType.size() > 5) {
            for (int i = 5; i < recentByType.size(); ++i) {
                AppDatabase.getInstance(this.activity).getHistoryDataDao().delete(recentByType.get(i));
            }
        }
    }
}
