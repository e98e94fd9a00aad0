/*
 * Gives RoomOpenHelper the schema of AppDatabase: SQL that creates the five tables plus Room's
 * master table, SQL that drops them, and a check that compares each table's actual columns with
 * the expected ones. RoomOpenHelper calls createAllTables and then onCreate for a new file,
 * dropAllTables when it destroys the schema to rebuild it, validateMigration after running
 * migrations, and onOpen each time the database opens. onCreate and onOpen forward to the
 * callbacks registered on the AppDatabase_Impl passed in, using that class's package-private
 * accessors.
 */
package com.DalveMex.app.RoomSqlite;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

// Creates, drops and validates the tables of AppDatabase.
class RoomOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Used for the callback list and to receive the open database in onOpen.
     */
    final AppDatabase_Impl database;

    RoomOpenDelegate(AppDatabase_Impl database, int version){
        super(version);
        this.database=database;
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs each registered callback's onCreate after the tables exist; a null list is skipped.
        if (database.getCallbacks() != null) {
            int _size = database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.getCallbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before any callback runs, so
        // callbacks can already query through AppDatabase and have their writes tracked.
        database.setDatabase(_db);
        database.initInvalidationTracker(_db);
        if (database.getCallbacks() != null) {
            int _size = database.getCallbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.getCallbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops all five app tables but leaves room_master_table; IF EXISTS keeps a table that was
        // never created from failing the drop.
        _db.execSQL("DROP TABLE IF EXISTS `PnrNumber`");
        _db.execSQL("DROP TABLE IF EXISTS `StaionCodeBean`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineDetailsBean`");
        _db.execSQL("DROP TABLE IF EXISTS `InputHistoryBean`");
        _db.execSQL("DROP TABLE IF EXISTS `TrainCodeBean`");
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op when the table is already there, so running
        // it again neither fails nor clears data; pnrNo as primary key allows one row per PNR.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PnrNumber` (`pnrNo` TEXT NOT NULL, PRIMARY KEY(`pnrNo`))");
        // StaionCodeBean is spelled this way in every statement and in the invalidation tracker;
        // code is the NOT NULL primary key, while name may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaionCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // AUTOINCREMENT makes SQLite hand out ever-increasing slNo values and never reuse those of
        // deleted rows; every other column, times and distance included, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDetailsBean` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trainNo` TEXT, `trainName` TEXT, `seq` TEXT, `arrivalTime` TEXT, `departureTime` TEXT, `distance` TEXT, `fromStation` TEXT, `fromStationCode` TEXT, `toStation` TEXT, `toStationCode` TEXT, `cStationCode` TEXT, `cStation` TEXT)");
        // Uses the same id scheme under the lowercase column name slno; the nine other columns are
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InputHistoryBean` (`slno` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromStationCode` TEXT, `fromStationName` TEXT, `toStationName` TEXT, `toStationCode` TEXT, `date` TEXT, `trainNo` TEXT, `quota` TEXT, `class_name` TEXT, `historyType` TEXT)");
        // Same layout as StaionCodeBean: code is the key and name is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrainCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Room's own bookkeeping table, holding one row with the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with id 42 rather than adding another; the hash
        // must stay identical to the one passed to RoomOpenHelper in AppDatabase_Impl.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"94780935dbc64194f9c34857299b09e5\")");
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo, reads the actual one from the file with
        // TableInfo.read, and throws IllegalStateException on any difference. A migration that
        // gets a column's type, nullability or key position wrong therefore stops the open. Map
        // capacities equal the column counts.
        HashMap<String, TableInfo.Column> _columnsPnrNumber = new HashMap<>(1);
        // Column arguments are name, type affinity, NOT NULL flag and position in the primary key,
        // with 0 meaning not in the key; pnrNo is TEXT, NOT NULL and key column 1, matching its
        // CREATE TABLE.
        _columnsPnrNumber.put("pnrNo", new TableInfo.Column("pnrNo", "TEXT", true, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysPnrNumber = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesPnrNumber = new HashSet<>(0);
        TableInfo _infoPnrNumber = new TableInfo("PnrNumber", _columnsPnrNumber, _foreignKeysPnrNumber, _indicesPnrNumber);
        TableInfo _existingPnrNumber = TableInfo.read(_db, "PnrNumber");
        // The message prints the expected and found layouts one after the other, so the differing
        // column shows in the exception text.
        if (!_infoPnrNumber.equals(_existingPnrNumber)) {
            throw new IllegalStateException("Migration didn't properly handle PnrNumber(com.DalveMex.app.HelperClass.PnrNumber).\n Expected:\n" + _infoPnrNumber + "\n" + " Found:\n" + _existingPnrNumber);
        }
        // Two columns: name is nullable and outside the key, and code is NOT NULL as key column 1.
        HashMap<String, TableInfo.Column> _columnsStaionCodeBean= new HashMap<>(2);
        _columnsStaionCodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStaionCodeBean.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysStaionCodeBean = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesStaionCodeBean = new HashSet<>(0);
        TableInfo _infoStaionCodeBean = new TableInfo("StaionCodeBean", _columnsStaionCodeBean, _foreignKeysStaionCodeBean, _indicesStaionCodeBean);
        TableInfo _existingStaionCodeBean = TableInfo.read(_db, "StaionCodeBean");
        if (!_infoStaionCodeBean.equals(_existingStaionCodeBean)) {
            throw new IllegalStateException("Migration didn't properly handle StaionCodeBean(com.DalveMex.app.HelperClass.StaionCodeBean).\n Expected:\n" + _infoStaionCodeBean + "\n" + " Found:\n" + _existingStaionCodeBean);
        }
        // Thirteen columns, as in the CREATE TABLE; only slNo is NOT NULL and in the key.
        HashMap<String, TableInfo.Column> _columnsOfflineDetailsBean = new HashMap<>(13);
        // The NOT NULL flag here matches the NOT NULL written in the CREATE statement for this
        // INTEGER PRIMARY KEY column.
        _columnsOfflineDetailsBean.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1));
        _columnsOfflineDetailsBean.put("trainNo", new TableInfo.Column("trainNo", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("trainName", new TableInfo.Column("trainName", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("seq", new TableInfo.Column("seq", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("arrivalTime", new TableInfo.Column("arrivalTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("departureTime", new TableInfo.Column("departureTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStation", new TableInfo.Column("fromStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStationCode", new TableInfo.Column("fromStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStation", new TableInfo.Column("toStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStationCode", new TableInfo.Column("toStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStationCode", new TableInfo.Column("cStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStation", new TableInfo.Column("cStation", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDetailsBean = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesOfflineDetailsBean = new HashSet<>(0);
        TableInfo _infoOfflineDetailsBean = new TableInfo("OfflineDetailsBean", _columnsOfflineDetailsBean, _foreignKeysOfflineDetailsBean, _indicesOfflineDetailsBean);
        TableInfo _existingOfflineDetailsBean = TableInfo.read(_db, "OfflineDetailsBean");
        if (!_infoOfflineDetailsBean.equals(_existingOfflineDetailsBean)) {
            throw new IllegalStateException("Migration didn't properly handle OfflineDetailsBean(com.DalveMex.app.HelperClass.OfflineDetailsBean).\n Expected:\n" + _infoOfflineDetailsBean + "\n" + " Found:\n" + _existingOfflineDetailsBean);
        }
        // Column names are compared exactly, so slno here must keep the lowercase spelling of its
        // CREATE TABLE, unlike slNo in OfflineDetailsBean.
        HashMap<String, TableInfo.Column> _columnsInputHistoryBean = new HashMap<>(10);
        _columnsInputHistoryBean.put("slno", new TableInfo.Column("slno", "INTEGER", true, 1));
        _columnsInputHistoryBean.put("fromStationCode", new TableInfo.Column("fromStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("fromStationName", new TableInfo.Column("fromStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationName", new TableInfo.Column("toStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationCode", new TableInfo.Column("toStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsInputHistoryBean.put("trainNo", new TableInfo.Column("trainNo", "TEXT", false, 0));
        _columnsInputHistoryBean.put("quota", new TableInfo.Column("quota", "TEXT", false, 0));
        _columnsInputHistoryBean.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
        _columnsInputHistoryBean.put("historyType", new TableInfo.Column("historyType", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysInputHistoryBean = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesInputHistoryBean = new HashSet<>(0);
        TableInfo _infoInputHistoryBean = new TableInfo("InputHistoryBean", _columnsInputHistoryBean, _foreignKeysInputHistoryBean, _indicesInputHistoryBean);
        TableInfo _existingInputHistoryBean = TableInfo.read(_db, "InputHistoryBean");
        if (!_infoInputHistoryBean.equals(_existingInputHistoryBean)) {
            throw new IllegalStateException("Migration didn't properly handle InputHistoryBean(com.DalveMex.app.HelperClass.InputHistoryBean).\n Expected:\n" + _infoInputHistoryBean + "\n" + " Found:\n" + _existingInputHistoryBean);
        }
        // Checked last: a mismatch in any earlier table throws before this block runs.
        HashMap<String, TableInfo.Column> _columnsTrainCodeBean = new HashMap<>(2);
        _columnsTrainCodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTrainCodeBean.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysTrainCodeBean = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesTrainCodeBean = new HashSet<>(0);
        TableInfo _infoTrainCodeBean = new TableInfo("TrainCodeBean", _columnsTrainCodeBean, _foreignKeysTrainCodeBean, _indicesTrainCodeBean);
        TableInfo _existingTrainCodeBean = TableInfo.read(_db, "TrainCodeBean");
        if (!_infoTrainCodeBean.equals(_existingTrainCodeBean)) {
            throw new IllegalStateException("Migration didn't properly handle TrainCodeBean(com.DalveMex.app.HelperClass.TrainCodeBean).\n Expected:\n" + _infoTrainCodeBean + "\n" + " Found:\n" + _existingTrainCodeBean);
        }
    }

}
