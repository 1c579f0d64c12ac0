package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Turns Firebase Analytics' collection on for the revenue events, before the tracker uses it. */
public final class MeasurementOptions {
    private MeasurementOptions() {
    }

    public static void initialize(Context context) {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true);
    }
}
