package com.transsion.athena.data;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the analytics SDK's event data: the bundles added under their keys. */
public class TrackData {
    private final Map<String, Bundle> bundles = new LinkedHashMap<>();

    /** Adds a bundle of values under a key (the SDK's obfuscated name for it). */
    public TrackData fI(String key, Bundle bundle) {
        bundles.put(key, bundle);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (Map.Entry<String, Bundle> entry : bundles.entrySet()) {
            if (text.length() > 1) {
                text.append(", ");
            }
            text.append(entry.getKey()).append('=');
            Bundle bundle = entry.getValue();
            text.append('{');
            boolean first = true;
            for (String key : bundle.keySet()) {
                if (!first) {
                    text.append(", ");
                }
                text.append(key).append('=').append(bundle.get(key));
                first = false;
            }
            text.append('}');
        }
        return text.append('}').toString();
    }
}
