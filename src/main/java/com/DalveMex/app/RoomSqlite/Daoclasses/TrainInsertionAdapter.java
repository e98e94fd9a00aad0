package com.DalveMex.app.RoomSqlite.Daoclasses;

import android.a.c.a.j;
import android.a.c.b.c_2;
import android.a.c.b.k;

import com.DalveMex.app.model.StationCode;

class TrainInsertionAdapter extends c_2<StationCode> {
    final TrainCodeDaoImpl dao;

    TrainInsertionAdapter(TrainCodeDaoImpl dao, k database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String a() {
        // SQLite ignores case in table names, so this targets trainCodeBean. A row clashing on a
        // unique key is overwritten.
        return "INSERT OR REPLACE INTO `TrainCodeBean`(`name`,`code`) VALUES (?,?)";
    }

    @Override
    public void a(j stmt, StationCode value) {
        // Column 1 binds name and column 2 binds code. Null values take the one-argument call.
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
