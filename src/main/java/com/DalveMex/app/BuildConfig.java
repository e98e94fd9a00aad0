package com.DalveMex.app;

/**
 * Hand-written: the Android build normally generates this class. A release build, so the
 * network layer logs no request bodies.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
