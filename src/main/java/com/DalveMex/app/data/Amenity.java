/*
 * A serializable pair of a day and its runs flag. Only the runs flag is read back, through
 * getValue.
 */
package com.DalveMex.app.data;

import java.io.Serializable;

/**
 * One day of the week and whether the train runs on it ("Y" or "N").
 */
public class Amenity implements Serializable {
    private String code;
    private String runs;

    public Amenity(String code, String runs) {
        this.code = code;
        this.runs = runs;
    }

    public String getValue() {
        return runs;
    }
}
