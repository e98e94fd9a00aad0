/*
 * Serializable passenger record built with all four values, of which only prediction can change
 * later, through setPrediction. The getters come in pairs that read the same field: getStatus with
 * getCurrentStatus, and getConfirmation with getPrediction.
 */
package com.DalveMex.app.model;

import java.io.Serializable;

/**
 * One passenger of a PNR: booking status, current status (such as CNF/S2/33/GN or GNWL/12/GN) and
 * the chance of confirmation, filled in later.
 */
public class Passenger implements Serializable {
    private String name;
    private String bookingStatus;
    private String currentStatus;
    private String prediction;

    public Passenger(String name, String bookingStatus, String currentStatus, String prediction) {
        this.name = name;
        this.bookingStatus = bookingStatus;
        this.currentStatus = currentStatus;
        this.prediction = prediction;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    /** The current status: it picks the prediction and, once the chart is prepared, the coach. */
    public String getStatus() {
        return currentStatus;
    }

    public String getPrediction() {
        return prediction;
    }

    public String getConfirmation() {
        return prediction;
    }

    /**
     * Overwrites whatever the constructor was given, so a placeholder passed at construction is
     * replaced once the chance is known.
     */
    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }
}
