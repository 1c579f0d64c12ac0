/*
 * Merges the attributes an AttributeStore serializes into a payload JSON object held from
 * construction, without overwriting keys the payload already has.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives the session's device attributes for an event payload (EventPayloadBuilder.onError). */
final class AttributesCallback {
    private final EventPayloadBuilder builder;
    private final JSONObject target;

    AttributesCallback(EventPayloadBuilder builder, JSONObject target) {
        this.builder = builder;
        this.target = target;
    }

    /** Adds each attribute that the payload lacks. */
    void onAttributes(AttributeStore store) {
        JSONObject attributes = store.toJson();
        Iterator<String> keys = attributes.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                if (!target.has(key)) {
                    target.put(key, attributes.get(key));
                }
            } catch (JSONException e) {
                // A key that fails is printed and skipped, and the loop goes on with the remaining
                // keys.
                e.printStackTrace();
            }
        }
    }
}
