/*
 * Immutable, Serializable pair of a weekday code and its Y or N flag, set once through the
 * constructor.
 */
package com.DalveMex.app.model;

import java.io.Serializable;

/**
 * A weekday and whether the train runs on it ("Y"/"N").
 */
public class DayRun implements Serializable {
    private final String code;
    private final String runs;

    public DayRun(String code, String runs) {
        this.code = code;
        this.runs = runs;
    }
}
