package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** The revenue analytics that adapters report shown ads to ({@link AnalyticsTracker}). */
public interface AnalyticsProvider {
    void init(Context context);

    com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig();

    FirebaseAnalytics getAnalytics();

    void trackEvent(ProductInfo buyInfo);
}
