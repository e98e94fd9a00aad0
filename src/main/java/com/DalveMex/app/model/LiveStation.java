/*
 * Gson record of one train in the arrivals answer, keyed by snake_case names. Both times stay
 * strings as sent, so comparing expected with actual to show lateness is left to the caller.
 */
package com.DalveMex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One train due at a station: when it is expected and when it will really come.
 */
public class LiveStation implements Serializable {
    @SerializedName("number")
    private String number;
    @SerializedName("name")
    private String name;
    @SerializedName("expected_time")
    private String expectedTime;
    @SerializedName("actual_time")
    private String actualTime;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getExpectedTime() {
        return expectedTime;
    }

    public String getActualTime() {
        return actualTime;
    }
}
