/*
 * Mutable holder filled through setters. Source and destination are not stored but derived on each
 * call from the stops list.
 */
package com.DalveMex.app.model;

import java.util.List;

/**
 * A train and its stops in route order. The source and destination are the names of the first and
 * last stop.
 */
public class TrainRoute {
    private List<OnlineTrainDetailInfo> stations;
    private String trainNumber;
    private String trainName;

    public List<OnlineTrainDetailInfo> getStations() {
        return stations;
    }

    public void setStations(List<OnlineTrainDetailInfo> stations) {
        this.stations = stations;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    /**
     * Throws if stations is null or empty, so a non-empty list must be set first; with a single
     * stop, source and destination are the same name.
     */
    public String getSource() {
        return stations.get(0).getStationName();
    }

    public String getDestination() {
        // The last index is size minus one, so with five stops this reads index 4.
        return stations.get(stations.size() - 1).getStationName();
    }
}
