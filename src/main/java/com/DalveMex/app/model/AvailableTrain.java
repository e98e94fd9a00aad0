/*
 * A mutable record of one train between two stations, filled through setters. Several getters
 * return the same field under different names, such as number, station codes and date, so setting
 * a field through any of its setters changes every getter that reads it. Serializable lets the
 * record travel between screens, which holds only if the elements of the stops list are
 * serializable too.
 */
package com.DalveMex.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A train running between two stations on a journey date, with the seat status and fare the
 * screens fetch for it.
 */
public class AvailableTrain implements Serializable {
    private String trainNo;
    private String trainName;
    private String source;
    private String destination;
    private String departureTime;
    private String arrivalTime;
    private String journeyDate;
    private List<?> stops;
    private boolean searchDone;
    private String availability;
    private String fare;
    private boolean fareUnavailable;

    /**
     * getTrainNumber and getTrain both read trainNo, which setTrainNo and setNumber both write.
     */
    public String getTrainNumber() {
        return trainNo;
    }

    public String getTrain() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public void setNumber(String number) {
        this.trainNo = number;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    /**
     * getFromStation and getFromStationCode both return source, and the two "to" getters both
     * return destination.
     */
    public String getFromStation() {
        return source;
    }

    public String getFromStationCode() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToStation() {
        return destination;
    }

    public String getToStationCode() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /**
     * getDate and getJourneyDate both return journeyDate.
     */
    public String getDate() {
        return journeyDate;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    /**
     * Takes a list of any element type; the stops are only stored.
     */
    public void setStops(List<?> stops) {
        this.stops = stops;
    }

    public void setSearchDone(boolean searchDone) {
        this.searchDone = searchDone;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public void setFareUnavailable(boolean fareUnavailable) {
        this.fareUnavailable = fareUnavailable;
    }

    /** The sleeper-class fare is asked first; when it has none, the train has no sleeper class. */
    public boolean hasNoSleeperClass() {
        return fareUnavailable;
    }

    // The texts of a row of the trains-between-stations list.

    public String getSeatTitle() {
        return trainName;
    }

    public String getStatusLabel() {
        return trainNo;
    }

    public String getStartTime() {
        return departureTime;
    }

    public String getEndTime() {
        return arrivalTime;
    }

    /**
     * Joins the two station fields with " - ", so "AAA" and "BBB" give "AAA - BBB"; a field not
     * yet set prints as "null".
     */
    public String getRouteStatus() {
        return source + " - " + destination;
    }

    /**
     * Despite its name, returns the journey date.
     */
    public String getSeatStatus() {
        return journeyDate;
    }
}
