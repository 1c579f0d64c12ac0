/*
 * Holds one cached response: a status code, a JSON payload kept both as a parsed object and as its
 * text, an expiry, a retry count and a creation timestamp. The JSON side is lazy. getJson parses
 * jsonString only when no parsed object is held, then keeps the result. This lets an entry built
 * with the no-arg constructor and filled through setJsonString still hand out a JSONObject. Expiry
 * starts at -1 in both constructors.
 */
package com.chartboost.heliumsdk.impl;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdCacheEntry {
    private int code;
    private long expiry;
    private JSONObject json;
    private String jsonString;
    private int retryCount;
    private long timestamp;

    AdCacheEntry() {
        this.expiry = -1L;
        this.retryCount = 0;
        this.code = 0;
    }

    /**
     * Records the current wall-clock millis as the timestamp and keeps the text form of the JSON.
     * A null jSONObject throws NullPointerException at toString. The code is stored as given,
     * unlike setCode, which runs it through StatusCodes.normalize.
     */
    AdCacheEntry(int i, JSONObject jSONObject) {
        this.expiry = -1L;
        this.retryCount = 0;
        this.json = jSONObject;
        this.code = i;
        this.jsonString = jSONObject.toString();
        this.timestamp = System.currentTimeMillis();
    }

    public final void setCode(int i) {
        this.code = StatusCodes.normalize(i);
    }

    final int getCode() {
        return this.code;
    }

    final int getRetryCount() {
        return this.retryCount;
    }

    public final String getJsonString() {
        return this.jsonString;
    }

    final void setRetryCount(int i) {
        this.retryCount = i;
    }

    final void setExpiry(long j) {
        this.expiry = j;
    }

    /**
     * Leaves any parsed object in place, so once json is held, getJson keeps returning it whatever
     * text is set later.
     */
    public final void setJsonString(String str) {
        this.jsonString = str;
    }

    final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final int getCodeValue() {
        return this.code;
    }

    /**
     * A null or empty jsonString, or text that fails to parse, yields a fresh empty JSONObject
     * that is not stored. Each later call therefore tries parsing again, and changes made to that
     * returned object are not kept.
     */
    public final JSONObject getJson() {
        JSONObject jSONObject = this.json;
        if (jSONObject != null) {
            return jSONObject;
        }
        if (!TextUtils.isEmpty(this.jsonString)) {
            try {
                this.json = new JSONObject(this.jsonString);
                return this.json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    final long getExpiry() {
        return this.expiry;
    }
}
