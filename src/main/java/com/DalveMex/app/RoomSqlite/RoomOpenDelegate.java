package com.DalveMex.app.RoomSqlite;

import android.a.c.b.b.a_2;
import android.a.c.b.b.b_2;
import android.a.c.b.b.c_2;
import android.a.c.b.b.e;
import android.a.c.b.q;

import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the tables of AppDatabase.
class RoomOpenDelegate extends q {
    final AppDatabase_Impl database;

    /**
     * version is passed straight to the superclass; AppDatabase_Impl uses 1.
     */
    RoomOpenDelegate(AppDatabase_Impl database, int version){
        super(version);
        this.database=database;
    }

    /**
     * Calls a(_db) on each element of database.b. A null database.b skips the loop.
     */
    @Override
    protected void d(android.a.c.a.b_2 _db) {
        if (database.b != null) {
            int _size = database.b.size();
            for (int _i = 0; _i < _size; _i++) {
                (database.b.get(_i)).a(_db);
            }
        }
    }

    /**
     * Stores the handle in database.a and calls database.a(_db) before walking database.b, so
     * those elements run only after the database holds the handle. A null database.b skips the
     * loop.
     */
    @Override
    public void c(android.a.c.a.b_2 _db) {
        database.a = _db;
        database.a(_db);
        if (database.b != null) {
            int _size = database.b.size();
            for (int _i = 0; _i < _size; _i++) {
                (database.b.get(_i)).b(_db);
            }
        }
    }

    /**
     * Drops all five entity tables but leaves room_master_table. IF EXISTS lets this run when a
     * table is already gone.
     */
    @Override
    public void a(android.a.c.a.b_2 _db) {
        _db.c("DROP TABLE IF EXISTS `PnrNumber`");
        _db.c("DROP TABLE IF EXISTS `StaionCodeBean`");
        _db.c("DROP TABLE IF EXISTS `OfflineDetailsBean`");
        _db.c("DROP TABLE IF EXISTS `InputHistoryBean`");
        _db.c("DROP TABLE IF EXISTS `TrainCodeBean`");
    }

    /**
     * IF NOT EXISTS leaves existing tables and their rows untouched on a repeat run. PnrNumber,
     * StaionCodeBean and TrainCodeBean are keyed on a TEXT NOT NULL column; the other two use an
     * autoincrement integer.
     */
    @Override
    public void b(android.a.c.a.b_2 _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `PnrNumber` (`pnrNo` TEXT NOT NULL, PRIMARY KEY(`pnrNo`))");
        _db.c("CREATE TABLE IF NOT EXISTS `StaionCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.c("CREATE TABLE IF NOT EXISTS `OfflineDetailsBean` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trainNo` TEXT, `trainName` TEXT, `seq` TEXT, `arrivalTime` TEXT, `departureTime` TEXT, `distance` TEXT, `fromStation` TEXT, `fromStationCode` TEXT, `toStation` TEXT, `toStationCode` TEXT, `cStationCode` TEXT, `cStation` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `InputHistoryBean` (`slno` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromStationCode` TEXT, `fromStationName` TEXT, `toStationName` TEXT, `toStationCode` TEXT, `date` TEXT, `trainNo` TEXT, `quota` TEXT, `class_name` TEXT, `historyType` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS `TrainCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE at id 42 keeps a single row, so repeated runs overwrite the hash
        // instead of adding rows. The literal must equal the one in AppDatabase_Impl.b.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"94780935dbc64194f9c34857299b09e5\")");
    }

    /**
     * Checks each table of the open database against the expected layout in the order below. It
     * throws IllegalStateException on the first mismatch, and the message holds both the expected
     * and the found layout.
     */
    @Override
    protected void e(android.a.c.a.b_2 _db) {
        HashMap<String, b_2> _columnsPnrNumber = new HashMap<>(1);
        // The true/1 pairs line up with the NOT NULL primary-key columns in b, and false/0 with
        // the nullable ones. A column changed in b must be changed here too.
        _columnsPnrNumber.put("pnrNo", new b_2("pnrNo", "TEXT", true, 1));
        // No table declares foreign keys or indices, so these sets stay empty.
        HashSet<c_2> _foreignKeysPnrNumber = new HashSet<>(0);
        HashSet<e> _indicesPnrNumber = new HashSet<>(0);
        a_2 _infoPnrNumber = new a_2("PnrNumber", _columnsPnrNumber, _foreignKeysPnrNumber, _indicesPnrNumber);
        a_2 _existingPnrNumber = a_2.a(_db, "PnrNumber");
        if (!_infoPnrNumber.equals(_existingPnrNumber)) {
            throw new IllegalStateException("Migration didn't properly handle PnrNumber(com.DalveMex.app.HelperClass.PnrNumber).\n Expected:\n" + _infoPnrNumber + "\n" + " Found:\n" + _existingPnrNumber);
        }
        HashMap<String, b_2> _columnsStaionCodeBean= new HashMap<>(2);
        _columnsStaionCodeBean.put("name", new b_2("name", "TEXT", false, 0));
        _columnsStaionCodeBean.put("code", new b_2("code", "TEXT", true, 1));
        HashSet<c_2> _foreignKeysStaionCodeBean = new HashSet<>(0);
        HashSet<e> _indicesStaionCodeBean = new HashSet<>(0);
        a_2 _infoStaionCodeBean = new a_2("StaionCodeBean", _columnsStaionCodeBean, _foreignKeysStaionCodeBean, _indicesStaionCodeBean);
        a_2 _existingStaionCodeBean = a_2.a(_db, "StaionCodeBean");
        if (!_infoStaionCodeBean.equals(_existingStaionCodeBean)) {
            throw new IllegalStateException("Migration didn't properly handle StaionCodeBean(com.DalveMex.app.HelperClass.StaionCodeBean).\n Expected:\n" + _infoStaionCodeBean + "\n" + " Found:\n" + _existingStaionCodeBean);
        }
        // 13 entries: slNo plus the twelve nullable TEXT columns created in b.
        HashMap<String, b_2> _columnsOfflineDetailsBean = new HashMap<>(13);
        _columnsOfflineDetailsBean.put("slNo", new b_2("slNo", "INTEGER", true, 1));
        _columnsOfflineDetailsBean.put("trainNo", new b_2("trainNo", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("trainName", new b_2("trainName", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("seq", new b_2("seq", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("arrivalTime", new b_2("arrivalTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("departureTime", new b_2("departureTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("distance", new b_2("distance", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStation", new b_2("fromStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStationCode", new b_2("fromStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStation", new b_2("toStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStationCode", new b_2("toStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStationCode", new b_2("cStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStation", new b_2("cStation", "TEXT", false, 0));
        HashSet<c_2> _foreignKeysOfflineDetailsBean = new HashSet<>(0);
        HashSet<e> _indicesOfflineDetailsBean = new HashSet<>(0);
        a_2 _infoOfflineDetailsBean = new a_2("OfflineDetailsBean", _columnsOfflineDetailsBean, _foreignKeysOfflineDetailsBean, _indicesOfflineDetailsBean);
        a_2 _existingOfflineDetailsBean = a_2.a(_db, "OfflineDetailsBean");
        if (!_infoOfflineDetailsBean.equals(_existingOfflineDetailsBean)) {
            throw new IllegalStateException("Migration didn't properly handle OfflineDetailsBean(com.DalveMex.app.HelperClass.OfflineDetailsBean).\n Expected:\n" + _infoOfflineDetailsBean + "\n" + " Found:\n" + _existingOfflineDetailsBean);
        }
        // 10 entries: slno plus the nine nullable TEXT columns created in b.
        HashMap<String, b_2> _columnsInputHistoryBean = new HashMap<>(10);
        _columnsInputHistoryBean.put("slno", new b_2("slno", "INTEGER", true, 1));
        _columnsInputHistoryBean.put("fromStationCode", new b_2("fromStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("fromStationName", new b_2("fromStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationName", new b_2("toStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationCode", new b_2("toStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("date", new b_2("date", "TEXT", false, 0));
        _columnsInputHistoryBean.put("trainNo", new b_2("trainNo", "TEXT", false, 0));
        _columnsInputHistoryBean.put("quota", new b_2("quota", "TEXT", false, 0));
        _columnsInputHistoryBean.put("class_name", new b_2("class_name", "TEXT", false, 0));
        _columnsInputHistoryBean.put("historyType", new b_2("historyType", "TEXT", false, 0));
        HashSet<c_2> _foreignKeysInputHistoryBean = new HashSet<>(0);
        HashSet<e> _indicesInputHistoryBean = new HashSet<>(0);
        a_2 _infoInputHistoryBean = new a_2("InputHistoryBean", _columnsInputHistoryBean, _foreignKeysInputHistoryBean, _indicesInputHistoryBean);
        a_2 _existingInputHistoryBean = a_2.a(_db, "InputHistoryBean");
        if (!_infoInputHistoryBean.equals(_existingInputHistoryBean)) {
            throw new IllegalStateException("Migration didn't properly handle InputHistoryBean(com.DalveMex.app.HelperClass.InputHistoryBean).\n Expected:\n" + _infoInputHistoryBean + "\n" + " Found:\n" + _existingInputHistoryBean);
        }
        HashMap<String, b_2> _columnsTrainCodeBean = new HashMap<>(2);
        _columnsTrainCodeBean.put("name", new b_2("name", "TEXT", false, 0));
        _columnsTrainCodeBean.put("code", new b_2("code", "TEXT", true, 1));
        HashSet<c_2> _foreignKeysTrainCodeBean = new HashSet<>(0);
        HashSet<e> _indicesTrainCodeBean = new HashSet<>(0);
        a_2 _infoTrainCodeBean = new a_2("TrainCodeBean", _columnsTrainCodeBean, _foreignKeysTrainCodeBean, _indicesTrainCodeBean);
        a_2 _existingTrainCodeBean = a_2.a(_db, "TrainCodeBean");
        if (!_infoTrainCodeBean.equals(_existingTrainCodeBean)) {
            throw new IllegalStateException("Migration didn't properly handle TrainCodeBean(com.DalveMex.app.HelperClass.TrainCodeBean).\n Expected:\n" + _infoTrainCodeBean + "\n" + " Found:\n" + _existingTrainCodeBean);
        }
    }

}
