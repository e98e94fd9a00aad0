/*
 * Room entity holding one stop of one train from the offline file. The train's number, name,
 * origin and terminus repeat in every row, so any single row can describe the whole train. The
 * twelve-argument constructor sets every column and Room fills slNo on insert, while getSource and
 * getDestination read the origin and terminus names.
 */
package com.DalveMex.app.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One stop of a train from the downloaded offline file, stored as a row of OfflineDetailsBean.
 * fromStation and toStation are the train's origin and terminus; cStation is this stop.
 */
@Entity(tableName = "OfflineDetailsBean")
public class OfflineTrain {
    @PrimaryKey(autoGenerate = true)
    private int slNo;
    private String trainNo;
    private String trainName;
    /**
     * Stop order is kept as text, so sorting on this column orders lexically and puts "10" before
     * "9".
     */
    private String seq;
    private String arrivalTime;
    private String departureTime;
    /**
     * Distance also stays text as read, so callers parse it before doing any arithmetic.
     */
    private String distance;
    private String fromStation;
    private String fromStationCode;
    private String toStation;
    private String toStationCode;
    /**
     * This code and cStation change from row to row, while the origin and terminus pairs repeat
     * for the whole train.
     */
    private String cStationCode;
    private String cStation;

    /**
     * Every argument is a String, in the order origin pair, terminus pair, then this stop's code
     * before its name, so swapping two arguments still compiles.
     */
    public OfflineTrain(String trainNo, String trainName, String seq, String arrivalTime, String departureTime,
                        String distance, String fromStation, String fromStationCode, String toStation,
                        String toStationCode, String cStationCode, String cStation) {
        this.trainNo = trainNo;
        this.trainName = trainName;
        this.seq = seq;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.distance = distance;
        this.fromStation = fromStation;
        this.fromStationCode = fromStationCode;
        this.toStation = toStation;
        this.toStationCode = toStationCode;
        this.cStationCode = cStationCode;
        this.cStation = cStation;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getSeq() {
        return seq;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDistance() {
        return distance;
    }

    /** The train's origin station. */
    public String getSource() {
        return fromStation;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    /** The train's terminus. */
    public String getDestination() {
        return toStation;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getCStationCode() {
        return cStationCode;
    }

    public String getCStation() {
        return cStation;
    }
}
