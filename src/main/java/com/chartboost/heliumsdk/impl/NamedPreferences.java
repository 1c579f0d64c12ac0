/*
 * Keeps one wrapper per preferences file name, opened in private mode through the application from
 * SdkHost. getInstance is synchronized, so concurrent first calls for a name share one wrapper. If
 * opening fails, the error is reported and preferences stays null, after which getString returns
 * the caller's default.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class NamedPreferences {
    public SharedPreferences preferences;

    public NamedPreferences(String name, int mode) {
        try {
            this.preferences = SdkHost.Companion.getApplication().getSharedPreferences(name, mode);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
        }
    }

    public static final Map<String, NamedPreferences> instances = new HashMap<>();

    /** The private preferences file of that name, made on first use. */
    public static synchronized NamedPreferences getInstance(String name) {
        NamedPreferences instance = instances.get(name);
        if (instance == null) {
            instance = new NamedPreferences(name, Context.MODE_PRIVATE);
            instances.put(name, instance);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

}
