package com.chartboost.heliumsdk.impl;

/**
 * The last known location sent with ad requests. The app asks no location permission, so none is
 * known: 0, 0 at time 0.
 */
public final class LocationCache {
    private static volatile double latitude;
    private static volatile double longitude;
    private static volatile long coordTime;

    private LocationCache() {
    }

    public static double getLatitude() {
        return latitude;
    }

    public static double getLongitude() {
        return longitude;
    }

    public static long getCoordTime() {
        return coordTime;
    }
}
