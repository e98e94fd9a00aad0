/*
 * A mutable holder for a seat availability search, filled by setters and read by getters. It
 * implements Serializable so a whole result can travel between screens in one piece, which also
 * needs every element in its lists to be serializable. Some getters read a field under a different
 * name than its setter writes, so the pairs below must be used together. The availability list
 * starts empty and is replaced as a whole when a new list is set.
 */
package com.DalveMex.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A seat availability search: the train, its stations, date and classes as the search form knows
 * them, and the seat status of each day as the server answers it.
 */
public class AvailabilityResult implements Serializable {
    private String className;
    private List<ClassAvailability> classAvailabilities;
    private List<DayRun> dayRuns;
    private String trainNumber;
    private String trainName;
    private String from;
    private String fromStationName;
    private String to;
    private String toStationName;
    private String journeyDate;
    private String journeyInfo;
    /** No rows until the server answers a day's status. */
    private List<AvailabilityEntry> availabilityList = new ArrayList<>();

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Returns the list given to setClassAvailabilities, or null until that is called.
     */
    public List<ClassAvailability> getClassList() {
        return classAvailabilities;
    }

    public void setClassAvailabilities(List<ClassAvailability> classAvailabilities) {
        this.classAvailabilities = classAvailabilities;
    }

    public void setDayRuns(List<DayRun> dayRuns) {
        this.dayRuns = dayRuns;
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

    /**
     * Reads the code set through setFrom.
     */
    public String getFromStationCode() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    /**
     * Reads the code set through setTo.
     */
    public String getToStationCode() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public void setJourneyInfo(String journeyInfo) {
        this.journeyInfo = journeyInfo;
    }

    /**
     * Returns the held list itself, so changes made by the caller show in this result; a null
     * passed to setAvailabilityList comes back here as null.
     */
    public List<AvailabilityEntry> getAvailabilityList() {
        return availabilityList;
    }

    public void setAvailabilityList(List<AvailabilityEntry> availabilityList) {
        this.availabilityList = availabilityList;
    }
}
