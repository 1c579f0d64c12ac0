/*
 * Schedules runnables on the Android main thread through a Handler bound to the main looper.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;

public class MainThread2 {
    public static void postDelayed2(Runnable runnable, long delayMillis) {
        // A new Handler is made on each call; even with delay 0 the runnable runs later from the
        // queue, not inline.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void post(Runnable runnable) {
        postDelayed2(runnable, 0);
    }
}
