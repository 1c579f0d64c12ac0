/*
 * Self-typed fluent builder for an analytics event. The constructor records the name and id in an
 * AttributeStore. The put family adds attributes after filtering keys against a pattern.
 * shouldSample checks the opt-out flag and then the sample rates to decide whether the event
 * proceeds, and register hands the builder to the SDK's event dispatcher. Every setter returns
 * this cast to E so subclass calls can be chained.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.internal.connection.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class EventBuilder<E extends EventBuilder> {

    public static final String defaultKey = StringFog.decrypt("");
    public static final String fallbackKey = StringFog.decrypt("");

    /**
     * Flag 64 is Pattern.UNICODE_CASE; put tests keys with matches(), so the whole key must match,
     * not just a part.
     */
    private static final Pattern keyPattern = Pattern.compile(StringFog.decrypt(""), 64);
    /**
     * Shared by all instances and drawn from only for the secondary rate.
     */
    private static Random random = new Random();
    private int id;
    private String name;
    private boolean enabled = true;
    private AttributeStore params;
    private float secondarySampleRate = 0.0f;
    private float sampleRate = 0.0f;
    private boolean optedOut = false;

    public EventBuilder(int id, String name) {
        this.params = new AttributeStore();
        this.name = name;
        this.id = id;

        // Stored in params so toJson output includes the event name and id from the start, next to
        // whatever put adds.
        this.params.putValue(StringFog.decrypt(""), this.name);
        this.params.putValue(StringFog.decrypt(""), this.id);
    }

    /**
     * Throws NullPointerException if the builder was constructed with a null name;
     * matchesIdAndName likewise once the ids are equal.
     */
    public boolean isNamed(String name) {
        return this.name.equals(name);
    }

    public boolean matchesIdAndName(int id, String name) {
        return (id == this.id) && (this.name.equals(name));
    }

    public boolean isOptedOut() {
        return optedOut;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    // True when the event is still to be sent: not opted out and kept by the sample rates.
    final boolean shouldSample() {
        // Opting out takes precedence; the rates are consulted only for events that are not opted
        // out.
        if (isOptedOut()) {
            return false;
        }
        if (sampleRate != 0.0f) {
            if (sampleRate == 0.0f) {
                return true;
            }
            if (sampleRate == 1.0f) {
                return false;
            }
            // The rate is scaled to percent: with rate 0.25 and a source value of 137, 37 > 25
            // gives true, while a value of 120 gives 20 and false.
            return (SdkManager2.peekInstance().getAdapter().getSampleSource().getValue() % 100) > (sampleRate * 100.0f);
        }
        if (secondarySampleRate != 0.0f) {
            if (secondarySampleRate == 0.0f) {
                return true;
            }
            if (secondarySampleRate == 1.0f) {
                return false;
            }
            // Draws from 1 to 100, so with rate 0.25 the draws 26 to 100 return true, about 75
            // percent of calls.
            return (random.nextInt(100) + 1) > (secondarySampleRate * 100.0f);
        }
        return true;
    }

    public AttributeStore getParams() {
        return params;
    }

    public JSONObject toJson() {
        return params.toJson();
    }

    public E put(String key, Object value) {
        // While enabled, keys that fully match keyPattern are logged and dropped; after disable()
        // every key is stored.
        if (enabled && (keyPattern.matcher(key).matches())) {
            Logger7.log(SdkManager2.placeholder, StringFog.decrypt("") + key);
        } else {
            params.putValue(key, value);
        }
        // Unchecked cast; correct only when E is the concrete subclass's own type.
        return (E) this;
    }

    public E putString(String key, String value) {
        return put(key, value);
    }

    public E putNumber(String key, Number value) {
        return put(key, value);
    }

    public E putBoolean(String key, Boolean value) {
        return put(key, value);
    }

    public E putDate(String key, Date value) {
        return put(key, value);
    }

    public E putDefaultString(String value) {
        return put(defaultKey, value);
    }

    public E putDefaultNumber(Number value) {
        return put(defaultKey, value);
    }

    public E putDefaultBoolean(Boolean value) {
        return put(defaultKey, value);
    }

    public E putDefaultDate(Date value) {
        return put(defaultKey, value);
    }

    public E putFallbackString(String value) {
        return put(fallbackKey, value);
    }

    public E putFallbackNumber(Number value) {
        return put(fallbackKey, value);
    }

    public E putFallbackBoolean(Boolean value) {
        return put(fallbackKey, value);
    }

    public E putFallbackDate(Date value) {
        return put(fallbackKey, value);
    }

    public E enable() {
        this.enabled = true;
        return (E) this;
    }

    public E disable() {
        this.enabled = false;
        return (E) this;
    }

    public E setOptedOut(boolean pref) {
        this.optedOut = pref;
        return (E) this;
    }

    /**
     * Passes this builder to the dispatcher of the SDK instance from peekInstance; only subclasses
     * can call it.
     */
    protected final void register() {
        SdkManager2.peekInstance().getAdapter().getEventDispatcher().dispatchEnd(this);
    }

    public E putMap(Map map) {
        for (Object key : map.keySet()) {
            Object value = map.get(key);
            // Keys are converted with toString, so a null map key throws NullPointerException;
            // each entry still passes through the key filter in put.
            this.put(key.toString(), value);
        }
        return (E) this;
    }

    public E putJson(JSONObject jsonObject) {
        // A JSONException stops the loop; entries put before it remain and the builder is still
        // returned.
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.get(key);
                this.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (E) this;
    }
}
