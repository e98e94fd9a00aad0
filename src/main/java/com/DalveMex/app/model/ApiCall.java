/*
 * Holds one record that Gson reads from JSON; it has only getters, so its values come from parsing
 * alone.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One cancelled train: its number, name and the codes of its first and last station.
 */
public class ApiCall {
    /**
     * Gson fills each field by the JSON key named here, not by the field name, so a renamed field
     * still parses while a changed key string leaves that field null.
     */
    @SerializedName("TrainNumber")
    private String trainNumber;
    @SerializedName("TrainName")
    private String trainName;
    @SerializedName("SourceStation")
    private String sourceStation;
    @SerializedName("DestinationStation")
    private String destinationStation;

    public String getTrainNumber() {
        return trainNumber;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getSourceStation() {
        return sourceStation;
    }

    public String getDestinationStation() {
        return destinationStation;
    }
}
