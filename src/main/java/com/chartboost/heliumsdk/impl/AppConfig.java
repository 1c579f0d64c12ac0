/*
 * Holds one app id's config as a mutable record: a fixed id, a policy list that callers fill
 * through the returned list itself, and a counter and timestamp set from outside.
 */
package com.chartboost.heliumsdk.impl;

import java.util.ArrayList;
import java.util.List;

/** One app id's part of athena's remote config: its placement policies and upload counter. */
public class AppConfig {
    private final int id;
    private final List<PlacementPolicy> policies = new ArrayList<>();
    private int counter;
    /**
     * Stays at -1 until setTimestamp is called.
     */
    private long timestamp = -1;

    public AppConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public List<PlacementPolicy> getPolicies() {
        return policies;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
