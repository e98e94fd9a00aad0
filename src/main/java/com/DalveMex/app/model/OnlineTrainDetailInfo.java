/*
 * Immutable value for one route stop, built once from the route answer and held by TrainRoute,
 * which takes its source and destination from the first and last of these. All six values stay
 * strings, so callers turn times, distance and day into numbers themselves.
 */
package com.DalveMex.app.model;

/**
 * One stop of a train's route as the route call answers it: scheduled arrival and departure
 * (HH:mm), the station's name and code, the distance from the origin in km and the day of the run.
 */
public class OnlineTrainDetailInfo {
    private final String arrivalTime;
    private final String departureTime;
    private final String stationName;
    private final String stationCode;
    private final String distance;
    private final String day;

    /**
     * The argument order is arrival, departure, name, code, distance, day; all are Strings, so the
     * compiler does not catch a swapped pair.
     */
    public OnlineTrainDetailInfo(String arrivalTime, String departureTime, String stationName,
                                 String stationCode, String distance, String day) {
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.stationName = stationName;
        this.stationCode = stationCode;
        this.distance = distance;
        this.day = day;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getDistance() {
        return distance;
    }

    public String getDay() {
        return day;
    }
}
