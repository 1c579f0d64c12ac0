package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

/**
 * What the install event needs of the app: its context, when the process started, and whether the AppsFlyer and
 * Adjust events are switched on (both off until set).
 */
public final class AttributionState {
    private static final AttributionState instance = new AttributionState();
    private static boolean appsFlyerEnabled;
    private static boolean adjustEnabled;
    private final long startTime = System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());

    private AttributionState() {
    }

    public static AttributionState getInstance() {
        return instance;
    }

    public Context getContext() {
        return AppContextHolder2.getInstance().getContext();
    }

    /** The process's start, in wall-clock milliseconds. */
    public long getStartTime() {
        return startTime;
    }

    public static boolean isAppsFlyerEnabled() {
        return appsFlyerEnabled;
    }

    public static void setAppsFlyerEnabled(boolean enabled) {
        appsFlyerEnabled = enabled;
    }

    public static boolean isAdjustEnabled() {
        return adjustEnabled;
    }

    public static void setAdjustEnabled(boolean enabled) {
        adjustEnabled = enabled;
    }
}
