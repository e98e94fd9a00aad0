/*
 * Gson target for the name-number answer: a response code and a nested train. Gson fills the
 * private fields by reflection using the SerializedName keys, so a missing key leaves 0 or null.
 */
package com.DalveMex.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A train's number and name, as the name-number call answers; the coach screen's title.
 */
public class CoachDetailResponse {
    @SerializedName("response_code")
    private int responseCode;
    @SerializedName("train")
    private Train train;

    public int getResponseCode() {
        return responseCode;
    }

    public Train getTrain() {
        return train;
    }

    /** The train the answer names. */
    public static class Train {
        @SerializedName("number")
        private String number;
        @SerializedName("name")
        private String name;

        public String getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }
}
