package com.chartboost.heliumsdk.impl;

/** One app id's saved athena config, as the event store keeps it. */
public class PlaybackResult {
    private final int appId;
    private final String config;
    private final boolean hasCache;

    public PlaybackResult(int appId, String config, boolean hasCache) {
        this.appId = appId;
        this.config = config;
        this.hasCache = hasCache;
    }

    public int getAppId() {
        return appId;
    }

    public String getConfig() {
        return config;
    }

    public boolean hasCache() {
        return hasCache;
    }
}
