/*
 * Holds the Room database as a process-wide singleton, opened from a file named "Railway Info",
 * and exposes one DAO per table group; AppDatabase_Impl supplies the concrete DAOs.
 */
package com.DalveMex.app.RoomSqlite;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.DalveMex.app.RoomSqlite.Daoclasses.HistoryDataDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.OfflineDataDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.PnrNumberDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.StationNameDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.TrainCodeDao;

public abstract class AppDatabase extends RoomDatabase {

    private  static AppDatabase instance =null;

    public static AppDatabase getInstance(Context context) {
        // Builds the database only on the first call; allowMainThreadQueries lets DAO queries run
        // on the main thread, where Room would otherwise throw.
        if(instance==null)
        instance= Room.databaseBuilder(context, AppDatabase.class, "Railway Info")
                .allowMainThreadQueries()
                .build();
        return instance;
    }

    /**
     * Only drops the reference: the next getInstance builds a new database object, and the old one
     * is not closed here.
     */
    public static void clearInstance(){
        instance=null;
    }

    public abstract PnrNumberDao getPnrNumberDao();

    public abstract StationNameDao getStationNameDao();

    public abstract TrainCodeDao getTrainCodeDao();

    public abstract OfflineDataDao getOfflineDataDao();

    public abstract HistoryDataDao getHistoryDataDao();

}
