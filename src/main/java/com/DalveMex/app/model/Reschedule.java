/*
 * Gson record of one rescheduled run, mapped from PascalCase keys. It carries only the train and
 * the names of its end stations, with no codes or date, so the date is the one the request asked
 * for.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One rescheduled train run.
 */
public class Reschedule {
    @SerializedName("TrainNumber")
    private String trainNumber;
    @SerializedName("TrainName")
    private String trainName;
    @SerializedName("FromStationName")
    private String fromStationName;
    @SerializedName("ToStationName")
    private String toStationName;

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public String getToStationName() {
        return toStationName;
    }
}
