package com.chartboost.heliumsdk.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps a value (a signal's query info) by placement id. */
public class StringKeyedStore<T> {
    private final Map<String, T> values = new ConcurrentHashMap<>();

    public void put(String key, T value) {
        values.put(key, value);
    }

    public T get(String key) {
        return values.get(key);
    }
}
