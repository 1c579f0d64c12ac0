package com.chartboost.heliumsdk.impl;

import android.os.Looper;

/**
 * What AnrWatchdog reports when the main thread missed its tick: how long it was blocked, carrying
 * the main thread's stack at that moment.
 */
public class AnrError extends Error {
    public final long duration;

    private AnrError(String message, long duration) {
        super(message);
        this.duration = duration;
        setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
    }

    /** The report under a name (the watchdog's); the flag is kept for the caller's form. */
    public static AnrError create(long duration, String name, boolean logThreadsWithoutStackTrace) {
        return new AnrError((name.isEmpty() ? "" : name + ": ") + "Application Not Responding for at least "
                + duration + " ms.", duration);
    }

    public static AnrError create(long duration) {
        return new AnrError("Application Not Responding for at least " + duration + " ms.", duration);
    }
}
