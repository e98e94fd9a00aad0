/*
 * Serializable PNR bean with no constructor arguments: each source fills it through setters and
 * readers use the getters. Several setters write the same field under the name their source uses:
 * setFrom and setFromStationCode both set sourceCode, setTo and setToStationCode both set
 * destinationCode, and setJourneyDate and setDateOfJourney both set journeyDate, so the later call
 * wins. Unset fields read as null, and chartPrepared reads as false.
 */
package com.DalveMex.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A PNR: journey, train, class, chart state and passengers. The home screen fills it from the PNR
 * status call and hands it to the PNR screen as "Data"; the PNR screen fills it from PNRCheck.
 */
public class PassengerRequest implements Serializable {
    private String sourceCode;
    private String sourceName;
    private String destinationCode;
    private String destinationName;
    private String trainNumber;
    private String trainName;
    private String journeyDate;
    private String travelClass;
    private boolean chartPrepared;
    /**
     * Holds the list the caller set, so predictions later set on those Passenger objects show
     * through this bean too.
     */
    private List<Passenger> passengers;

    public String getSourceCode() {
        return sourceCode;
    }

    public void setFrom(String from) {
        this.sourceCode = from;
    }

    public void setFromStationCode(String fromStationCode) {
        this.sourceCode = fromStationCode;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setFromStationName(String fromStationName) {
        this.sourceName = fromStationName;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public void setTo(String to) {
        this.destinationCode = to;
    }

    public void setToStationCode(String toStationCode) {
        this.destinationCode = toStationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setToStationName(String toStationName) {
        this.destinationName = toStationName;
    }

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setDateOfJourney(String dateOfJourney) {
        this.journeyDate = dateOfJourney;
    }

    public String getTravelClass() {
        return travelClass;
    }

    /**
     * The only setter for travelClass, which is read back through getTravelClass.
     */
    public void setJourneyClass(String journeyClass) {
        this.travelClass = journeyClass;
    }

    public boolean isChartPrepared() {
        return chartPrepared;
    }

    /**
     * Stays false until set, so a bean filled without chart data reads as chart not prepared.
     */
    public void setChartPrepared(boolean chartPrepared) {
        this.chartPrepared = chartPrepared;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }
}
