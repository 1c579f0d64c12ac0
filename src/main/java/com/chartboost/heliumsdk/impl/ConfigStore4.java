package com.chartboost.heliumsdk.impl;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Athena's remote config: the one in use ({@code settings}), its saved copy ({@code state}), and the
 * count of config requests in flight.
 */
public class ConfigStore4 {
    final AtomicInteger activeRequests = new AtomicInteger();
    RemoteConfig2 settings = new RemoteConfig2();
    final State state;

    public ConfigStore4(Context context) {
        state = new State(new Preferences(context, "athena_config"));
        RemoteConfig2 saved = RemoteConfig2.fromJson(state.read());
        if (saved != null) {
            settings = saved;
        }
    }

    /** Takes a fetched config into use; a config that doesn't parse leaves the one in use. */
    static void save(ConfigStore4 store, String json) {
        RemoteConfig2 config = RemoteConfig2.fromJson(json);
        if (config != null) {
            store.settings = config;
        }
    }

    /** The session id that a source's uploads go under. */
    static String lookup(ServiceSource source) {
        return source.sessionId;
    }

    /** The saved copy of the config in use. */
    static class State {
        private final Preferences preferences;

        State(Preferences preferences) {
            this.preferences = preferences;
        }

        String read() {
            return preferences.getString("remote_config", "");
        }

        void update(String json) {
            preferences.putString("remote_config", json);
        }
    }
}
