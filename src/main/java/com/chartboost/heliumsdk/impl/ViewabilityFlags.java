package com.chartboost.heliumsdk.impl;

/**
 * The SDK's switches: debug output (measurement and log details), test requests, and the
 * application id sent with each request. All are off, and the id empty, until the app sets them.
 */
public final class ViewabilityFlags {
    public static volatile boolean debug;
    public static volatile boolean testRequest;
    public static volatile String appId = "";

    private ViewabilityFlags() {
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isTestRequest() {
        return testRequest;
    }
}
