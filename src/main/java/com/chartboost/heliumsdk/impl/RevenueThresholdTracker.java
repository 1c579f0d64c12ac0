/*
 * Tracks ad revenue per ProductInfo. Five thresholds are read from Firebase Remote Config. Each
 * trackRevenue call logs an impression and a click, adds the price to the stored running total,
 * and fires a custom event for every threshold that total crosses. It also gathers a pending
 * amount and sends a value event once that amount reaches 0.01. Both amounts are inherited state,
 * written back through saveFloatB and saveFloatA.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.cache.StringFog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public class RevenueThresholdTracker extends SessionTracker {
    public RevenueThresholdTracker(Context context) {
        super(context);

        // Field initializers run after super() and before this line, so thresholds already exists
        // when loadThresholds fills it.
        this.loadThresholds();
    }



    /**
     * Keyed by tier name, and holds only the tiers whose remote value was positive.
     */
    Map<String, Double> thresholds = new HashMap<>();

    private void loadThresholds() {
        FirebaseRemoteConfig remoteConfig = AnalyticsTracker.getInstance().getRemoteConfig();

        double TINY = remoteConfig.getDouble(StringFog.decrypt(""));
        double SMALL = remoteConfig.getDouble(StringFog.decrypt(""));
        double MEDIUM = remoteConfig.getDouble(StringFog.decrypt(""));
        double LARGE = remoteConfig.getDouble(StringFog.decrypt(""));
        double GIANT = remoteConfig.getDouble(StringFog.decrypt(""));

        // Zero or negative values are skipped, so a tier that remote config lacks (read as 0.0) is
        // left out.
        if(TINY > 0) thresholds.put(StringFog.decrypt(""), TINY);
        if(SMALL > 0) thresholds.put(StringFog.decrypt(""), SMALL);
        if(MEDIUM > 0) thresholds.put(StringFog.decrypt(""), MEDIUM);
        if(LARGE > 0) thresholds.put(StringFog.decrypt(""), LARGE);
        if(GIANT > 0) thresholds.put(StringFog.decrypt(""), GIANT);

        String TAG = StringFog.decrypt("");
        String msg = StringFog.decrypt("") + thresholds;

        SdkManager.SdkLogger.logInfo(msg, TAG);

        // The map is saved even when it is empty.
        ThresholdStore.save(thresholds);
    }

    public void trackRevenue(ProductInfo info) {
        // An empty map triggers a reload, so tiers appear once their remote values become
        // positive. If every value stays non-positive, the reload runs on each call.
        if(thresholds.size() == 0) loadThresholds();

        SdkManager.SdkLogger logger = SdkManager.SdkLogger;

        String TAG = StringFog.decrypt("");
        String msg = String.format(StringFog.decrypt(""), info.toString());

        logger.logDebug(msg, TAG);

        // Also track impression and click at the same time
        AnalyticsLogger.logImpression(info);
        AnalyticsLogger.logClick(info);

        // track cumulative revenue event
        double a = storedValueA;
        // a is the total before this price and b is the total after it.
        double b = (a + info.price);

        msg = String.format(StringFog.decrypt(""), info.price, a, b);

        logger.logInfo(msg, TAG);

        for (Map.Entry<String, Double> item : thresholds.entrySet()) {
            double threshold = item.getValue();

            // Fires only on the call where the total passes the threshold. For example, with
            // threshold 1.0, a of 0.9 and price 0.2, b is 1.1 and the event fires. On the next
            // call a is 1.1, so it does not fire again.
            if (a < threshold && b >= threshold) {
                AnalyticsLogger.logCustomEvent(item.getKey(), threshold, info.url);

                TAG = StringFog.decrypt("");
                msg = String.format(StringFog.decrypt(""), threshold, item.getKey());

                SdkManager.SdkLogger.logInfo(msg, TAG);
            }
        }

        // Stored only after the loop, so every threshold is compared against the same total from
        // before the call.
        storedValueA = b;

        saveFloatB(storedValueA);

        // track value event
        pendingRevenue += info.price;

        // Small prices build up until the sum reaches 0.01. For example, 0.004 then 0.007 gives
        // 0.011, which is sent and then reset to 0.0.
        if (pendingRevenue >= 0.01) {
            AnalyticsLogger.logValueEvent(pendingRevenue, info.url);

            TAG = StringFog.decrypt("");
            msg = String.format(StringFog.decrypt(""), pendingRevenue, StringFog.decrypt(""));

            SdkManager.SdkLogger.logInfo(msg, TAG);

            pendingRevenue = 0.0;
        } else {
            TAG = StringFog.decrypt("");
            msg = String.format(StringFog.decrypt(""), pendingRevenue);

            SdkManager.SdkLogger.logInfo(msg, TAG);

        }

        // Saved on both branches, so either the reset 0.0 or the partial sum carries over to the
        // next call.
        saveFloatA(pendingRevenue);
    }

}
