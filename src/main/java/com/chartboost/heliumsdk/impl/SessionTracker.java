package com.chartboost.heliumsdk.impl;

import android.content.Context;

/**
 * The revenue kept across launches: the running total of ad revenue and the value not yet reported,
 * in preferences.
 */
public class SessionTracker {
    private static final String FILE = "ad_revenue";
    private static final String KEY_PENDING = "pending_revenue";
    private static final String KEY_TOTAL = "total_revenue";

    private final Preferences prefs;
    protected double storedValueA;
    protected double pendingRevenue;

    public SessionTracker(Context context) {
        prefs = SharedPrefsProvider.getForFile(context, FILE);
        storedValueA = prefs.getFloat(KEY_TOTAL, 0f);
        pendingRevenue = prefs.getFloat(KEY_PENDING, 0f);
    }

    /** Keeps the value not yet reported. */
    protected void saveFloatA(double value) {
        prefs.putFloat(KEY_PENDING, (float) value);
    }

    /** Keeps the running total. */
    protected void saveFloatB(double value) {
        prefs.putFloat(KEY_TOTAL, (float) value);
    }
}
