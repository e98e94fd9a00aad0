/*
 * Gson fills the response code and the Trains list of Reschedule records; each stays null when its
 * key is absent from the answer.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rescheduled trains of one date, as the RescheduledTrains call answers.
 */
public class TrainRoutesResponse {
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("Trains")
    private List<Reschedule> trains;

    public String getResponseCode() {
        return responseCode;
    }

    public List<Reschedule> getTrains() {
        return trains;
    }
}
