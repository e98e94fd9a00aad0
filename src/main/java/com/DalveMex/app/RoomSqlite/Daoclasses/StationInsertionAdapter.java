package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.a.c.a.j;
import android.a.c.b.c_2;
import android.a.c.b.k;

import com.DalveMex.app.model.StationItem;

class StationInsertionAdapter extends c_2<StationItem> {
    final StationNameDaoImpl dao;

    StationInsertionAdapter(StationNameDaoImpl dao, k database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String a() {
        // SQLite matches table names case-insensitively, so this is the same staionCodeBean table
        // read by the DAO. An existing row that clashes on a unique key is replaced.
        return "INSERT OR REPLACE INTO `StaionCodeBean`(`name`,`code`) VALUES (?,?)";
    }

    @Override
    public void a(j stmt, StationItem value) {
        // Column 1 is name and column 2 is code, matching the placeholder order. Null fields take
        // the one-argument call.
        if (value.getName() == null) {
            stmt.a(1);
        } else {
            stmt.a(1, value.getName());
        }
        if (value.getCode() == null) {
            stmt.a(2);
        } else {
            stmt.a(2, value.getCode());
        }
    }
}
