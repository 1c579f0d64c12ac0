/*
 * Gates android.util.Log debug, warning and error calls behind one process-wide flag; when the
 * flag is false every call is a no-op.
 */
package com.chartboost.heliumsdk.impl;

import android.util.Log;

import androidx.annotation.NonNull;

public class SdkLogger {
    /**
     * volatile so a change made on one thread is seen by logging calls on other threads; starts
     * false.
     */
    private static volatile boolean enabled;

    public static void logDebug(@NonNull String str, @NonNull String str2) {
        if (isEnabled()) {
            Log.d(str, str2);
        }
    }

    public static void logError(@NonNull String str, @NonNull String str2) {
        if (isEnabled()) {
            Log.e(str, str2);
        }
    }

    public static void logErrorWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        if (isEnabled()) {
            Log.e(str, str2, th);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logWarning(@NonNull String str, @NonNull String str2) {
        if (isEnabled()) {
            Log.w(str, str2);
        }
    }
}
