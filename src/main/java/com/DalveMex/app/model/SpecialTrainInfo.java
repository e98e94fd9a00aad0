/*
 * Gson fills the number, name and two station codes from the answer. The two name fields have no
 * SerializedName and match no key in the answer, so they stay null until a caller looks up the
 * codes and sets them.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One special train as the SpecialTrains call answers it. The station names are not in the
 * answer: the screen sets them from the local station table.
 */
public class SpecialTrainInfo {
    @SerializedName("TrainNo")
    private String trainNo;
    @SerializedName("TrainName")
    private String trainName;
    @SerializedName("FromStationCode")
    private String fromStationCode;
    @SerializedName("ToStationCode")
    private String toStationCode;
    private String fromStationName;
    private String toStationName;

    public String getTrainNo() {
        return trainNo;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getFromStationCode() {
        return fromStationCode;
    }

    public String getToStationCode() {
        return toStationCode;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    /**
     * Until this is called, getFromStationName returns null; the same holds for the destination
     * name and its setter.
     */
    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }
}
