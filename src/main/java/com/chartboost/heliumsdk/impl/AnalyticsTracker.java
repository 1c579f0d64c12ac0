/*
 * Process-wide analytics provider that wires up Firebase Analytics, a remote-config fetch and
 * revenue tracking. getInstance lazily creates the single instance. init must run before
 * getAnalytics or trackEvent, since it creates the analytics handle and the revenue tracker they
 * use. getRemoteConfig starts a fetch while none has succeeded yet, and onComplete, registered as
 * the fetch listener, activates the fetched values and records success.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AnalyticsTracker implements AnalyticsProvider, OnCompleteListener {

    public static final String logTag = StringFog.decrypt("");

    private static AnalyticsProvider instance;
    FirebaseAnalytics analytics;
    RevenueThresholdTracker logger;
    com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    boolean configFetched;
    private Context context;

    public AnalyticsTracker() {
        this.remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        this.configFetched = false;
    }

    private void fetchRemoteConfig() {
        // Only a successful completion sets this flag, so calls made while a fetch is still
        // running, or after a failure, each start a new fetch.
        if (this.configFetched) return;
        FirebaseRemoteConfigSettings remoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .build();
        this.remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
        this.remoteConfig.fetch().addOnCompleteListener(this);
    }

    public static AnalyticsProvider getInstance() {
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the second check stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            SdkManager.SdkLogger.logInfo(StringFog.decrypt(""), logTag);
            // Activation applies the fetched values to the config that getRemoteConfig returns; on
            // failure the flag stays false, so the next getRemoteConfig call retries.
            this.remoteConfig.activate();
            this.configFetched = true;
        } else {
            SdkManager.SdkLogger.logError(
                    StringFog.decrypt("")
                            + task.getException().getMessage(),
                    logTag);
            this.configFetched = false;
        }
    }

    @Override
    public void init(Context context) {
        this.context = context;

        MeasurementOptions.initialize(context);

        // tracker for Firebase analytics
        this.analytics = FirebaseAnalytics.getInstance(this.context);

        this.logger = new RevenueThresholdTracker(this.context);
    }

    @Override
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig getRemoteConfig() {
        this.fetchRemoteConfig();
        return this.remoteConfig;
    }

    @Override
    public FirebaseAnalytics getAnalytics() {
        return this.analytics;
    }

    @Override
    public void trackEvent(ProductInfo buyInfo) {

        // When the product's currency matches either session label, a report built from both
        // labels is sent; revenue is tracked in every case.
        if ((buyInfo.getCurrency().equals(SessionHolder.INTERSTITIAL.getLabel())
                || buyInfo.getCurrency().equals(SessionHolder.REWARDED.getLabel()))) {
            DeviceInfo4.INSTANCE.report(
                    SessionHolder.INTERSTITIAL.getLabel()
                            + StringFog.decrypt("")
                            + SessionHolder.REWARDED.getLabel());
        }
        this.logger.trackRevenue(buyInfo);
    }
}
