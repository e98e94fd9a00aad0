/*
 * Gson fills the response code and the coach list straight from the answer's JSON keys. The list
 * keeps the answer's order and is null if the Coaches key is absent.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A train's coaches in order, as the CoachLayout call answers.
 */
public class CoachPositionResponse {
    @SerializedName("ResponseCode")
    private String responseCode;
    @SerializedName("Coaches")
    private List<CoachPosition> coaches;

    public String getResponseCode() {
        return responseCode;
    }

    public List<CoachPosition> getCoaches() {
        return coaches;
    }
}
