package com.chartboost.heliumsdk.impl;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class NamedPreferences {
    public SharedPreferences preferences;

    public NamedPreferences(String name, int mode) {
        // If this throws, the error is reported and preferences stays null, so readers must check
        // it.
        try {
            this.preferences = SdkHost.Companion.getApplication().getSharedPreferences(name, mode);
        } catch (Exception e) {
            ErrorReporter.INSTANCE.report(e);
        }
    }

    public static final Map<String, NamedPreferences> instances = new HashMap<>();

}
