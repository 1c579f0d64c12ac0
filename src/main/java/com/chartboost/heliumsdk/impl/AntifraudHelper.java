package com.chartboost.heliumsdk.impl;

/** The anti-fraud token for ad requests. No anti-fraud SDK is in the build: off, with no token. */
public final class AntifraudHelper {
    private AntifraudHelper() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String getToken() {
        return "";
    }
}
