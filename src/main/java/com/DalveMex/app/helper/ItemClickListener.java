/*
 * Four callbacks, each taking one int, through which a screen receives the actions routed back to
 * it.
 */
package com.DalveMex.app.helper;

/**
 * A screen that an ActivityLauncher hands its actions back to, each with the code the screen gave
 * the launcher.
 */
public interface ItemClickListener {

    void onAvailabilityClick(int position);

    void onOptionClick(int position);

    void onClassClick(int position);

    void onExtraClick(int position);
}
