package com.DalveMex.app.model;

import java.io.Serializable;

/**
 * The seat status of one journey date, with the chance of confirmation when the server gives one.
 */
public class AvailabilityEntry implements Serializable {
    private final String status;
    private final String date;
    private final String confirmation;

    public AvailabilityEntry(String status, String date, String confirmation) {
        this.status = status;
        this.date = date;
        this.confirmation = confirmation;
    }

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getJourneyDate() {
        return date;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public String getPrediction() {
        return confirmation;
    }
}
