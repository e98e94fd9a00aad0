/*
 * Room entity keyed by the train number, so inserting the same number twice conflicts on the
 * primary key and each number has one row. getNumber and getCode read the same value.
 */
package com.DalveMex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A train, stored as a row of the TrainCodeBean table: code is the train number.
 */
@Entity(tableName = "TrainCodeBean")
public class StationCode {
    /**
     * Must not be null, because Room requires a non-null primary key.
     */
    @PrimaryKey
    @NonNull
    private String code;
    private String name;

    public StationCode(@NonNull String code, String name) {
        this.code = code;
        this.name = name;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /** The train number, which is the stored code. */
    public String getNumber() {
        return code;
    }
}
