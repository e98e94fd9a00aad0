/*
 * A serializable carrier passed between screens as an Intent extra. Each field can be read through
 * more than one getter, so different screens read the same value under different names. Setting a
 * field once changes what all of its getters return.
 */
package com.DalveMex.app.data;

import java.io.Serializable;

/**
 * A train on the live screens and where it is: its number and name, the position text and the
 * station that text is about (the asked station on the spot screen, the current one on the live
 * train screen), and the ends of its route.
 */
public class Fare implements Serializable {
    private String number;
    private String name;
    private String position;
    private String stationName;
    private String stationCode;
    private String fromStation;
    private String toStation;

    /**
     * getCode and getTrainNumber both return the train number.
     */
    public String getCode() {
        return number;
    }

    public String getTrainNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getTrainName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getTotal and getStatus both return the position text.
     */
    public String getTotal() {
        return position;
    }

    public String getStatus() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the station name.
     */
    public String getAmount() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * getCost and getCurrentStation both return the station code set by setStationCode.
     */
    public String getCost() {
        return stationCode;
    }

    public String getCurrentStation() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public void setToStation(String toStation) {
        this.toStation = toStation;
    }
}
