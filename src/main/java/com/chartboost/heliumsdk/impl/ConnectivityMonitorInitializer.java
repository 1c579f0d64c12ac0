package com.chartboost.heliumsdk.impl;

/** Holds the one dispatcher that athena's secure requests share. */
public final class ConnectivityMonitorInitializer {
    private static final HttpDispatcher dispatcher = new HttpDispatcher();

    private ConnectivityMonitorInitializer() {
    }

    public static HttpDispatcher getDispatcher() {
        return dispatcher;
    }
}
