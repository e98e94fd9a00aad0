/*
 * Mutable bean that the live train screen fills stop by stop through setters and then reads
 * through getters with different names, such as getDelay for lateMinutes and getArrivalTime for
 * actualArrival. The status flags work together: hasArrived can be true on every stop already
 * reached, while arrived and departed mark only where the train is, and isHighlighted is derived
 * from those two. Serializing it also serializes the Fare and the Amenity list it holds.
 */
package com.DalveMex.app.model;

import com.DalveMex.app.data.Amenity;
import com.DalveMex.app.data.Fare;

import java.io.Serializable;
import java.util.List;

/**
 * A train's live status at one station of its route: scheduled and actual (expected) times, the
 * delay, whether it has reached the station, and the marks the live train screen sets on the stop
 * where the train is. The spot screen also hangs the train and its running days on it.
 */
public class LiveTrack implements Serializable {
    private String stationCode;
    private String stationName;
    private String scheduledArrival;
    private String scheduledDeparture;
    /**
     * Only an arrival date is kept; the departure date getter returns a fixed empty string
     * instead.
     */
    private String scheduledArrivalDate;
    private String actualArrival;
    private String actualDeparture;
    /**
     * Kept as the text the caller gave; getDelay returns it unchanged, so any formatting is the
     * caller's.
     */
    private String lateMinutes;
    /**
     * Backs isCurrent; unlike arrived, it may be true on many stops at once.
     */
    private boolean hasArrived;
    private boolean isSource;
    private boolean isDestination;
    private boolean arrived;
    private boolean departed;
    /**
     * Set by setTrain and returned by getFare as the same object.
     */
    private Fare train;
    /**
     * Set by setRunningDays and returned by getAmenities as the same list reference.
     */
    private List<Amenity> runningDays;

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getScheduledArrival() {
        return scheduledArrival;
    }

    public void setScheduledArrival(String scheduledArrival) {
        this.scheduledArrival = scheduledArrival;
    }

    public String getScheduledDeparture() {
        return scheduledDeparture;
    }

    public void setScheduledDeparture(String scheduledDeparture) {
        this.scheduledDeparture = scheduledDeparture;
    }

    /**
     * Returns what setScheduledArrivalDate stored, null until it is called.
     */
    public String getArrivalDate() {
        return scheduledArrivalDate;
    }

    public void setScheduledArrivalDate(String scheduledArrivalDate) {
        this.scheduledArrivalDate = scheduledArrivalDate;
    }

    /** No answer gives a date of departure, so this is empty. */
    public String getDepartureDate() {
        return "";
    }

    /** The actual (or expected) arrival time. */
    public String getArrivalTime() {
        return actualArrival;
    }

    public void setActualArrival(String actualArrival) {
        this.actualArrival = actualArrival;
    }

    /** The actual (or expected) departure time. */
    public String getDepartureTime() {
        return actualDeparture;
    }

    public void setActualDeparture(String actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    /** Nothing follows the dates and times shown. */
    public String getSuffix() {
        return "";
    }

    public String getDelay() {
        return lateMinutes;
    }

    public void setLateMinutes(String lateMinutes) {
        this.lateMinutes = lateMinutes;
    }

    /** True once the train has reached this station; the last such stop is where it is. */
    public boolean isCurrent() {
        return hasArrived;
    }

    public void setHasArrived(boolean hasArrived) {
        this.hasArrived = hasArrived;
    }

    public void setIsSource(boolean isSource) {
        this.isSource = isSource;
    }

    public void setIsDestination(boolean isDestination) {
        this.isDestination = isDestination;
    }

    /** The train stands at this station. */
    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    /**
     * The train has left this station. The live train screen sets it only on the stop the train
     * left last, before it reaches the next.
     */
    public boolean isDeparted() {
        return departed;
    }

    public void setDeparted(boolean departed) {
        this.departed = departed;
    }

    /** The stop where the train is, which opens its position tooltip when shown. */
    public boolean isHighlighted() {
        // True if either flag is set. Example: the train has left stop 4 and not reached stop 5,
        // so stop 4 carries departed and is highlighted; once stop 5 is marked arrived, stop 5 is
        // the highlighted one. With both flags false no tooltip opens.
        return arrived || departed;
    }

    public Fare getFare() {
        return train;
    }

    public void setTrain(Fare train) {
        this.train = train;
    }

    public List<Amenity> getAmenities() {
        return runningDays;
    }

    public void setRunningDays(List<Amenity> runningDays) {
        this.runningDays = runningDays;
    }
}
