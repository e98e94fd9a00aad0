/*
 * Concrete AppDatabase that wires Room's open machinery to this schema and hands out DAO
 * implementations. createOpenHelper pairs a RoomOpenHelper with a RoomOpenDelegate at schema
 * version 1. The delegate then calls back through the package-private accessors to store the open
 * database and start the invalidation tracker. The tracker watches all five tables, and each DAO
 * getter creates its implementation on first request and returns that same object afterwards.
 */
package com.DalveMex.app.RoomSqlite;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.DalveMex.app.RoomSqlite.Daoclasses.HistoryDataDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.HistoryDataDaoImpl;
import com.DalveMex.app.RoomSqlite.Daoclasses.OfflineDataDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.OfflineDataDaoImpl;
import com.DalveMex.app.RoomSqlite.Daoclasses.PnrNumberDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.PnrNumberDaoImpl;
import com.DalveMex.app.RoomSqlite.Daoclasses.StationNameDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.StationNameDaoImpl;
import com.DalveMex.app.RoomSqlite.Daoclasses.TrainCodeDao;
import com.DalveMex.app.RoomSqlite.Daoclasses.TrainCodeDaoImpl;

import java.util.List;

public class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked null check in each getter sees a DAO fully built by another
     * thread under the lock.
     */
    private volatile PnrNumberDao pnrNumberDao;

    private volatile StationNameDao stationNameDao;

    private volatile TrainCodeDao trainCodeDao;

    private volatile OfflineDataDao offlineDataDao;

    private volatile HistoryDataDao historyDataDao;

    // RoomOpenDelegate is no subclass of RoomDatabase: these hand it the protected members it uses.
    List<Callback> getCallbacks() {
        // RoomOpenDelegate null-checks this list before each of its loops.
        return mCallbacks;
    }

    void setDatabase(SupportSQLiteDatabase db) {
        mDatabase = db;
    }

    void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }

    // Builds the SQLite open helper that creates and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
        // This identity hash must equal the one RoomOpenDelegate writes to room_master_table;
        // RoomOpenHelper compares the two on open and rejects a file whose stored hash differs.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenDelegate(this, 1), "94780935dbc64194f9c34857299b09e5");
        Configuration _sqliteConfig = Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the builder configuration decides the actual SQLite helper; this method
        // only supplies the file name and the open callback.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables that createAllTables makes, spelling included, since
        // the tracker watches each table by its name.
        return new InvalidationTracker(this, "PnrNumber", "StaionCodeBean", "OfflineDetailsBean", "InputHistoryBean", "TrainCodeBean");
    }

    /**
     * Double-checked creation: the fast path returns the cached DAO without locking. Only when it
     * is null does the thread lock this database, check again so that a DAO built meanwhile by
     * another thread is kept, and build one otherwise. The other four getters follow the same
     * steps.
     */
    @Override
    public PnrNumberDao getPnrNumberDao() {
        if (this.pnrNumberDao != null) {
            return this.pnrNumberDao;
        } else {
            synchronized (this) {
                if (this.pnrNumberDao == null) {
                    this.pnrNumberDao = new PnrNumberDaoImpl(this);
                }
                return this.pnrNumberDao;
            }
        }
    }

    @Override
    public StationNameDao getStationNameDao() {
        if (this.stationNameDao != null) {
            return this.stationNameDao;
        } else {
            synchronized (this) {
                if (this.stationNameDao == null) {
                    this.stationNameDao = new StationNameDaoImpl(this);
                }
                return this.stationNameDao;
            }
        }
    }

    @Override
    public TrainCodeDao getTrainCodeDao() {
        if (this.trainCodeDao != null) {
            return this.trainCodeDao;
        } else {
            synchronized (this) {
                if (this.trainCodeDao == null) {
                    this.trainCodeDao = new TrainCodeDaoImpl(this);
                }
                return this.trainCodeDao;
            }
        }
    }

    @Override
    public OfflineDataDao getOfflineDataDao() {
        if (this.offlineDataDao != null) {
            return this.offlineDataDao;
        } else {
            synchronized (this) {
                if (this.offlineDataDao == null) {
                    this.offlineDataDao = new OfflineDataDaoImpl(this);
                }
                return this.offlineDataDao;
            }
        }
    }

    @Override
    public HistoryDataDao getHistoryDataDao() {
        if (this.historyDataDao != null) {
            return this.historyDataDao;
        } else {
            synchronized (this) {
                if (this.historyDataDao == null) {
                    this.historyDataDao = new HistoryDataDaoImpl(this);
                }
                return this.historyDataDao;
            }
        }
    }
}
