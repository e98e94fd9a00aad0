/*
 * Gson fills this from the arrivals answer: an integer response code and the data list of trains,
 * which stays null when the key is missing.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The trains due at a station in the next hours, as the arrivals call answers.
 */
public class LiveStationData implements Serializable {
    /**
     * Unlike the other answers here, this code is read as an int, not a string.
     */
    @SerializedName("response_code")
    private int responseCode;
    @SerializedName("data")
    private List<LiveStation> stationList;

    public int getResponseCode() {
        return responseCode;
    }

    public List<LiveStation> getStationList() {
        return stationList;
    }
}
