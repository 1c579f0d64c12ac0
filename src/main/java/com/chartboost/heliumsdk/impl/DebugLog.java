package com.chartboost.heliumsdk.impl;

import android.util.Log;

/**
 * Static log of the web-view bridge, the DivKit pieces and the ad waterfall: errors and logs go through
 * Logger2, so only while debug is on; warnings about states that should not occur always go to the log.
 */
public final class DebugLog {
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void error(String msg) {
        Logger2.error(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void log(String msg) {
        Logger2.log(TAG, msg);
    }
}
