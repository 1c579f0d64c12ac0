/*
 * Keeps values in insertion order. putValue and getValue are synchronized on the store, and the
 * typed helpers go through them, so each single read or write happens under that lock. The typed
 * getters cast without checking: a value of another type throws ClassCastException. The contains
 * methods let callers test first, and they answer false for missing keys too. toJson writes
 * entries in insertion order and turns Date values into epoch milliseconds.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** Typed key-value store: an event's parameters, or the device attributes of the session. */
public class AttributeStore {
    /**
     * LinkedHashMap keeps insertion order. Putting an existing key again replaces its value but
     * keeps its original position.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void putValue(String key, Object value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        putValue(key, value);
    }

    public void putNumber(String key, Number value) {
        putValue(key, value);
    }

    public synchronized Object getValue(String key) {
        return values.get(key);
    }

    public boolean containsString(String key) {
        return getValue(key) instanceof String;
    }

    public boolean containsNumber(String key) {
        return getValue(key) instanceof Number;
    }

    public boolean containsBoolean(String key) {
        return getValue(key) instanceof Boolean;
    }

    public boolean containsDate(String key) {
        return getValue(key) instanceof Date;
    }

    public String getString(String key) {
        return (String) getValue(key);
    }

    public Number getNumber(String key) {
        return (Number) getValue(key);
    }

    public Boolean getBoolean(String key) {
        return (Boolean) getValue(key);
    }

    public Date getDate(String key) {
        return (Date) getValue(key);
    }

    public int getInt(String key, int defaultValue) {
        Object value = getValue(key);
        // A stored 3.7 gives 3 through intValue. A stored string "3", or a missing key, gives
        // defaultValue.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The attributes are all held here, so the callback gets them at once. */
    public void requestAttributes(AttributesCallback callback) {
        callback.onAttributes(this);
    }

    /** Dates become milliseconds. */
    public synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            try {
                // JSONObject drops the key when the value is null. A value it rejects, such as NaN
                // or an infinite double, is skipped with a printed stack trace while the other
                // entries are still written.
                json.put(entry.getKey(), value instanceof Date ? ((Date) value).getTime() : value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
