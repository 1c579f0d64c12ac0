package com.chartboost.heliumsdk.impl;

import java.util.HashMap;
import java.util.Map;

public class KeyValueStore {

    private Map<String, String> entries = new HashMap<>();

    // Optional label for this set of key values; may be null.
    private String label = null;

    public void put(String key, String value) {
        entries.put(key, value);
    }

    public String getLabel() {
        return label;
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    public void setLabel(String label) {
        this.label = label;
    }


}
