/*
 * Callback a suggestion filter uses to report an empty train match.
 */
package com.DalveMex.app.model;

/**
 * Told by the train suggestion filter when no stored train matches the typed text.
 */
public interface FooterListener {

    void onNoTrainMatch();
}
