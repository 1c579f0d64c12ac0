/*
 * Keeps revenue thresholds as one JSON string under its own key of the "ad_revenue" preferences
 * file, which SessionTracker also opens; read hands back that text unparsed.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** Keeps the revenue thresholds that the remote config gave, as JSON in preferences. */
public final class ThresholdStore {
    private static final String FILE = "ad_revenue";
    private static final String KEY = "thresholds";

    private ThresholdStore() {
    }

    public static void save(Map<String, Double> thresholds) {
        Context context = AppContextHolder2.getInstance().getContext();
        // Each save replaces the whole previously stored map with this one.
        SharedPrefsProvider.getForFile(context, FILE).putString(KEY, new JSONObject(thresholds).toString());
    }

    public static String read() {
        Context context = AppContextHolder2.getInstance().getContext();
        return SharedPrefsProvider.getForFile(context, FILE).getString(KEY, "");
    }
}
