/*
 * Binds StationCode objects into TrainCodeBean rows for Room's batch insert; createQuery supplies
 * the statement and bind fills it for each item.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.DalveMex.app.model.StationCode;

class TrainInsertionAdapter extends EntityInsertionAdapter<StationCode> {
    final TrainCodeDaoImpl dao;

    TrainInsertionAdapter(TrainCodeDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    /**
     * OR REPLACE overwrites a stored row that clashes on a unique key rather than aborting the
     * batch.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `TrainCodeBean`(`name`,`code`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, StationCode value) {
        // Placeholder 1 is name and 2 is code, matching the column list; null fields are bound as
        // SQL NULL.
        if (value.getName() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getName());
        }
        if (value.getCode() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getCode());
        }
    }
}
