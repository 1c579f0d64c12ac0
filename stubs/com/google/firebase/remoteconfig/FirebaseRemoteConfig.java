/*
 * Stand-in for Firebase Remote Config (not served), with the members that the app calls: getInstance,
 * setConfigSettingsAsync, fetch and activate. A fetch answers a completed Task (failed when a test says
 * so); activation makes the fetched values the active ones; getDouble reads an active value (0 when
 * there is none). Nothing goes over the network.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, Double> fetched = new HashMap<>();
    private final Map<String, Double> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;
    private boolean fetchFails;
    private int fetchCount;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        fetchCount++;
        if (fetchFails) {
            return Tasks.forException(new IOException("fetch failed"));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public double getDouble(String key) {
        Double value = active.get(key);
        return value == null ? 0.0 : value;
    }

    /** A value that the next fetch brings (the server's side). */
    public void setServerValue(String key, double value) {
        fetched.put(key, value);
    }

    /** Whether the next fetches fail. */
    public void setFetchFails(boolean fails) {
        fetchFails = fails;
    }

    public int getFetchCount() {
        return fetchCount;
    }
}
