/*
 * Holds a fetch schedule and a map of string values keyed by numeric id, and round-trips both
 * through JSON. fromJson reads what toJson writes, under the keys interval, next, retry, counter,
 * ts and values. Callers update the schedule through the setters and store it again with toJson.
 */
package com.chartboost.heliumsdk.impl;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Athena's global config: its values by id, and the schedule of the next fetch (interval, next
 * time, failed tries) with the upload counter.
 */
public class BackoffPolicy {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day, used when no interval is stored.
     */
    private static final long DEFAULT_FETCH_INTERVAL = 24 * 60 * 60 * 1000L;

    private final Map<Long, String> values = new HashMap<>();
    private long fetchInterval = DEFAULT_FETCH_INTERVAL;
    private long nextFetchTime;
    private int retryCount;
    private int counter;
    /**
     * -1 marks a timestamp that was never set, and fromJson falls back to the same -1 when ts is
     * absent.
     */
    private long timestamp = -1;

    public static BackoffPolicy fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        BackoffPolicy policy = new BackoffPolicy();
        policy.fetchInterval = json.optLong("interval", DEFAULT_FETCH_INTERVAL);
        // A missing next, retry or counter reads as 0 through optLong and optInt.
        policy.nextFetchTime = json.optLong("next");
        policy.retryCount = json.optInt("retry");
        policy.counter = json.optInt("counter");
        policy.timestamp = json.optLong("ts", -1);
        JSONObject values = json.optJSONObject("values");
        if (values != null) {
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys must be decimal numbers, as toJson writes them; a non-numeric key makes
                // Long.parseLong throw NumberFormatException out of fromJson.
                policy.values.put(Long.parseLong(key), values.optString(key));
            }
        }
        return policy;
    }

    public JSONObject toJson() throws Exception {
        JSONObject json = new JSONObject();
        json.put("interval", fetchInterval);
        json.put("next", nextFetchTime);
        json.put("retry", retryCount);
        json.put("counter", counter);
        json.put("ts", timestamp);
        JSONObject valuesJson = new JSONObject();
        for (Map.Entry<Long, String> entry : values.entrySet()) {
            // Long keys become their decimal strings, e.g. 42 becomes "42", which fromJson parses
            // back.
            valuesJson.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        json.put("values", valuesJson);
        return json;
    }

    /**
     * Returns null for an id with no stored value.
     */
    public String getValue(long key) {
        return values.get(key);
    }

    public long getFetchInterval() {
        return fetchInterval;
    }

    public long getNextFetchTime() {
        return nextFetchTime;
    }

    public void setNextFetchTime(long nextFetchTime) {
        this.nextFetchTime = nextFetchTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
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
