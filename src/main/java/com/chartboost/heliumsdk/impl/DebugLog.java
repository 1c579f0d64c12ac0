package com.chartboost.heliumsdk.impl;

/** Static log of the web-view bridge; it writes through Logger2, so only while debug is on. */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void error(String msg) {
        Logger2.error(TAG, msg);
    }

    public static void log(String msg) {
        Logger2.log(TAG, msg);
    }
}
