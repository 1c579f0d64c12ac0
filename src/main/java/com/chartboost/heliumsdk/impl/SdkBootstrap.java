package com.chartboost.heliumsdk.impl;

import android.content.Context;

/** Athena's entry: started once by the app; it keeps one tracker per app id. */
public final class SdkBootstrap {
    /** Told of each global config that athena fetched. */
    public interface ConfigCallback {
        void onConfig(String config);
    }

    private static ConfigCallback configCallback;

    private SdkBootstrap() {
    }

    public static ConfigCallback getConfigCallback() {
        return configCallback;
    }

    public static void setConfigCallback(ConfigCallback callback) {
        configCallback = callback;
    }
}
