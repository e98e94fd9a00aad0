/*
 * Turns StationItem objects into rows of StaionCodeBean for Room's batch insert: createQuery gives
 * the statement once, and bind fills its two placeholders for each item, name then code.
 */
package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.DalveMex.app.model.StationItem;

class StationInsertionAdapter extends EntityInsertionAdapter<StationItem> {
    final StationNameDaoImpl dao;

    StationInsertionAdapter(StationNameDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    /**
     * OR REPLACE makes a row that clashes with a stored one on a unique key overwrite it, so the
     * batch does not fail on duplicates.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `StaionCodeBean`(`name`,`code`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, StationItem value) {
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
