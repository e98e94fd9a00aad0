/*
 * Room entity for one saved search. The screens build it with the nine-value constructor, Room
 * assigns slno on insert and writes it back through setSlno when reading rows, and the getters
 * feed the history list. One table serves every screen, so rows are told apart only by
 * historyType, and fields a screen has no use for hold whatever it passed.
 */
package com.DalveMex.app.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A saved search, stored as a row of the InputHistoryBean table; historyType tells which screen
 * saved it.
 */
@Entity(tableName = "InputHistoryBean")
public class HistoryItem {
    /**
     * Left at 0 by the constructor; Room treats 0 as unset and assigns the next id on insert, so
     * two identical searches still become two rows.
     */
    @PrimaryKey(autoGenerate = true)
    private int slno;
    private String fromStationCode;
    private String fromStationName;
    private String toStationName;
    private String toStationCode;
    private String date;
    private String trainNo;
    private String quota;
    /**
     * Stored under the column class_name rather than the field name, so queries must use that
     * column name.
     */
    @ColumnInfo(name = "class_name")
    private String className;
    private String historyType;

    public HistoryItem(String fromStationCode, String fromStationName, String toStationName, String toStationCode,
                       String date, String trainNo, String quota, String className, String historyType) {
        this.fromStationCode = fromStationCode;
        this.fromStationName = fromStationName;
        this.toStationName = toStationName;
        this.toStationCode = toStationCode;
        this.date = date;
        this.trainNo = trainNo;
        this.quota = quota;
        this.className = className;
        this.historyType = historyType;
    }

    public int getSlno() {
        return slno;
    }

    /**
     * Room needs this setter to put the generated key back on rows it loads.
     */
    public void setSlno(int slno) {
        this.slno = slno;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    /**
     * Reads the date field, so queries name the column date while code reads it as the journey
     * date.
     */
    public String getJourneyDate() {
        return date;
    }

    /** The train as saved, "number - name". */
    public String getTrain() {
        return trainNo;
    }

    public String getQuota() {
        return quota;
    }

    public String getClassName() {
        return className;
    }

    public String getHistoryType() {
        return historyType;
    }
}
