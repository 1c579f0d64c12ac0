/*
 * Turns one placement's JSON settings into fields that are only read afterwards, since no member
 * here changes them once fromJson returns. The keys are short: "net" fills networkRequirement,
 * "preload" fills preloadStrategy, "rate" fills sampleRate, and "gmin" and "gmax" fill the gaid
 * bounds.
 */
package com.chartboost.heliumsdk.impl;

import org.json.JSONObject;

/** The tid config of one placement, as PlacementPolicy reads it. */
public class PlacementConfig {
    private long loadInterval;
    private long lastRequestTime;
    private long requestInterval;
    private int requestCount;
    private int requestLimit;
    private int networkRequirement;
    private int preloadStrategy;
    /**
     * These initializers equal the fallbacks in fromJson, so new PlacementConfig() matches a
     * config parsed from an empty object.
     */
    private int status = 1;
    private int sampleRate = 100;
    private int gaidMin = 0;
    private int gaidMax = 100;

    public static PlacementConfig fromJson(JSONObject json) {
        PlacementConfig config = new PlacementConfig();
        // optLong and optInt give 0 for a key that is missing or not numeric, so an absent
        // interval, count or limit reads as 0.
        config.loadInterval = json.optLong("load_interval");
        config.lastRequestTime = json.optLong("last_request");
        config.requestInterval = json.optLong("request_interval");
        config.requestCount = json.optInt("request_count");
        config.requestLimit = json.optInt("request_limit");
        config.networkRequirement = json.optInt("net");
        config.preloadStrategy = json.optInt("preload");
        // When missing, these fall back to status 1, rate 100, gmin 0 and gmax 100.
        config.status = json.optInt("status", 1);
        config.sampleRate = json.optInt("rate", 100);
        config.gaidMin = json.optInt("gmin", 0);
        config.gaidMax = json.optInt("gmax", 100);
        return config;
    }

    public long getLoadInterval() {
        return loadInterval;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public long getRequestInterval() {
        return requestInterval;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getRequestLimit() {
        return requestLimit;
    }

    public int getNetworkRequirement() {
        return networkRequirement;
    }

    public int getPreloadStrategy() {
        return preloadStrategy;
    }

    public int getStatus() {
        return status;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getGaidMin() {
        return gaidMin;
    }

    public int getGaidMax() {
        return gaidMax;
    }
}
