/*
 * Click callback carrying only the adapter position of the tapped saved search.
 */
package com.DalveMex.app.model;

/**
 * Told which saved search was tapped.
 */
public interface HistoryCallback {

    void onHistoryItemClick(int position);
}
