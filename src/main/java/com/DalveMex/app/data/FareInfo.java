package com.DalveMex.app.data;

/**
 * A fare of the trains-between-stations list; the list of them is kept but not read.
 */
public class FareInfo {
}
