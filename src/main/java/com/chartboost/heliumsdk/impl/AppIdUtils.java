package com.chartboost.heliumsdk.impl;

/** Athena's app id helpers: its logger, and the app id of a tid. */
public final class AppIdUtils {
    public static final SdkLogger2 logger = SdkLogger2.INSTANCE;

    /** The trackers use the app id as tid (SdkBootstrap). */
    public static int toAppId(long tid) {
        return (int) tid;
    }
}
