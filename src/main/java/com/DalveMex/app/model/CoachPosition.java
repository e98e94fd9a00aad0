/*
 * Gson-mapped record of one coach in a layout answer, read through plain getters. All four values
 * stay strings as sent, so callers parse Number or Position themselves if they need an integer.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One coach of a train: its 1-based place from the engine and its label (such as S2).
 */
public class CoachPosition {
    @SerializedName("Number")
    private String number;
    @SerializedName("Position")
    private String position;
    @SerializedName("Code")
    private String code;
    @SerializedName("CoachName")
    private String coachName;

    public String getNumber() {
        return number;
    }

    public String getPosition() {
        return position;
    }

    public String getCode() {
        return code;
    }

    public String getCoachName() {
        return coachName;
    }
}
