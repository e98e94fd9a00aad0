/*
 * Holds one day's seat status as three strings set once in the constructor; getPrediction turns
 * the confirmation chance into the form the list shows.
 */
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

    /**
     * Returns the same date as getDate, for callers that read it by this name.
     */
    public String getJourneyDate() {
        return date;
    }

    public String getConfirmation() {
        return confirmation;
    }

    /**
     * The chance as the seat list reads it, a whole percentage: one with decimals is rounded
     * ("72.5%" gives "73%"), and text that is no number gives "null", which the list shows as NA.
     */
    public String getPrediction() {
        if (confirmation == null) {
            return null;
        }
        // Dropping every % sign and the surrounding spaces leaves just the number to test, so " 45
        // % " becomes "45".
        String number = confirmation.replace("%", "").trim();
        // A whole number is returned exactly as given, with or without its % sign: "80%" stays
        // "80%" and "80" stays "80".
        if (number.matches("-?\\d+")) {
            return confirmation;
        }
        try {
            return Math.round(Double.parseDouble(number)) + "%";
        } catch (NumberFormatException e) {
            return "null";
        }
    }
}
