/*
 * Callback a suggestion filter uses to report an empty station match.
 */
package com.DalveMex.app.model;

/**
 * Told by the station suggestion filter when no stored station matches the typed text.
 */
public interface MenuSelectionListener {

    void onNoStationMatch();
}
