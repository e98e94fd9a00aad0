/*
 * Immutable pair of a class code and its Y or N flag, set once through the constructor and
 * Serializable.
 */
package com.DalveMex.app.model;

import java.io.Serializable;

/**
 * A travel class of a train and whether the train has it ("Y"/"N").
 */
public class ClassAvailability implements Serializable {
    private final String classCode;
    private final String availability;

    public ClassAvailability(String classCode, String availability) {
        this.classCode = classCode;
        this.availability = availability;
    }

    public String getClassCode() {
        return classCode;
    }

    /**
     * Returns the code itself, since no separate name is kept, so this and getClassCode give the
     * same value.
     */
    public String getClassName() {
        return classCode;
    }

    public String getAvailability() {
        return availability;
    }

    /**
     * Same flag as getAvailability, exactly as passed in.
     */
    public String getAvailable() {
        return availability;
    }
}
