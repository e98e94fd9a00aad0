/*
 * Gson fills this holder from the cancelled-trains answer: a response code string and the list of
 * cancelled runs as ApiCall records, which stays null if the Data key is absent.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cancelled trains of one date, as the CancelledTrains call answers.
 */
public class CancelTrainResponse {
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("Data")
    private List<ApiCall> data;

    public String getResponseCode() {
        return responseCode;
    }

    public List<ApiCall> getData() {
        return data;
    }
}
