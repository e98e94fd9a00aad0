/*
 * Room entity for one station keyed by its code, so two stations can share a name but not a code.
 * The name is the text the suggestion list shows.
 */
package com.DalveMex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * A station, stored as a row of the StaionCodeBean table and shown in the station suggestions.
 */
@Entity(tableName = "StaionCodeBean")
public class StationItem {
    private String name;
    /**
     * The primary key is declared after name, and the constructor also takes name first.
     */
    @PrimaryKey
    @NonNull
    private String code;

    public StationItem(String name, @NonNull String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getCode() {
        return code;
    }
}
