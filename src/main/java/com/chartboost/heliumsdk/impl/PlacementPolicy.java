/*
 * Decides, for one placement, whether a load may proceed, using the thresholds in its
 * PlacementConfig. isIntervalElapsed measures time since lastLoadTime, which a caller must update
 * through setLastLoadTime. canLoad combines the request interval, the request count against its
 * limit, a network requirement and the preload strategy. isSampled admits a device by a time-based
 * bucket and a bucket from the GAID or device id.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

public class PlacementPolicy {
    private String placementId;
    private long lastLoadTime;
    private long timestamp;
    private PlacementConfig config = new PlacementConfig();

    public PlacementPolicy() {
    }

    public PlacementPolicy(long timestamp, String placementId, PlacementConfig config) {

        this.timestamp = timestamp;
        this.placementId = placementId;
        this.config = config;
    }

    public boolean isIntervalElapsed(long now) {
        // A zero interval always passes. Otherwise, with lastLoadTime 1000 and interval 500, now
        // 1499 fails and now 1500 passes.
        if (config.getLoadInterval() == 0) {
            return true;
        }
        return now >= lastLoadTime + config.getLoadInterval();
    }

    public boolean canLoad(long now, boolean pendingLoad) {
        // A last request time or request interval of -1 blocks loading whatever the other fields
        // say.
        if (config.getLastRequestTime() == -1 || config.getRequestInterval() == -1) return false;
        // abs measures the gap either way, so now 1000, last request 4000 and interval 2000 give
        // 3000, which passes.
        boolean advertisingTimeLimitReached = Math.abs(now - config.getLastRequestTime()) >= config.getRequestInterval();
        // True when the count lies in 1..limit inclusive: with limit 5, counts 3 and 5 pass, while
        // 0 and 6 fail.
        boolean adsPerDayLimitReached = config.getRequestCount() > 0 && config.getRequestCount() <= config.getRequestLimit();
        boolean networkConditionMet = true;
        final int requireNet = config.getNetworkRequirement();
        // 0: any network, 1: Wi-Fi or Ethernet only, anything else: never
        if (requireNet != 0) {
            if (requireNet == 1) {
                Context appContext = AppContextHolder2.getInstance().getContext();
                SdkLogger2 logger = SdkLogger2.INSTANCE;
                final ConnectivityManager cm = (ConnectivityManager) appContext.getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // A missing ConnectivityManager counts as not meeting the Wi-Fi or Ethernet
                // requirement.
                if (cm != null) {
                    final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    networkConditionMet = activeNetwork != null
                            && ((activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                            || (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET));
                } else {
                    networkConditionMet = false;
                }
            } else {
                networkConditionMet = false;
            }
        }

        // Strategy 1 ignores pendingLoad; any other value lets a pending load alone satisfy the
        // condition. The network check applies in both cases.
        if (config.getPreloadStrategy() == 1) {
            return networkConditionMet && (advertisingTimeLimitReached || adsPerDayLimitReached);
        } else {
            return networkConditionMet && (advertisingTimeLimitReached || adsPerDayLimitReached || pendingLoad);
        }
    }

    public boolean isConfigured() {
        // A null config or a negative request interval, such as -1, counts as not configured.
        return config != null && config.getRequestInterval() >= 0;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public PlacementConfig getConfig() {
        return config;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isDisabled() {
        return config.getStatus() == 0;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }


    public boolean isSampled() {
        final int sampleRate = config.getSampleRate();
        // Full rate with gaid range 0..100 admits everyone at once, without reading any id.
        if (sampleRate == 100 && config.getGaidMin() == 0 && config.getGaidMax() == 100) {
            return true;
        }
        String gaid = SdkLogger2.getGaid();
        // Falls back to the device id when no GAID is available.
        if (TextUtils.isEmpty(gaid)) {
            gaid = ConnectivityHelper.getDeviceId(AppContextHolder2.getInstance().getContext());
        }

        // Without any id the bucket stays 100, which passes only when gaidMax is at least 100.
        int gaidHash = 100;
        if (!TextUtils.isEmpty(gaid)) {
            // For example, hashCode -1234 gives bucket 34.
            gaidHash = Math.abs(gaid.hashCode()) % 100;
        }

        // The time bucket changes from call to call, so repeated calls for the same device can
        // give different answers.
        final long localHash = System.currentTimeMillis() % 100;
        if (SdkLogger2.isLogEnabled()) {
            SdkLogger2.INSTANCE.debug("local Hash: " + localHash + "  config urHash: " + sampleRate + " gaidHash = " + gaidHash
                    + " gmin = " + config.getGaidMin() + " gmax = " + config.getGaidMax());
        }
        // Both gaid bounds are inclusive. A rate of 30 admits localHash 0..29, which is 30 of 100
        // values.
        return localHash < sampleRate && (gaidHash >= config.getGaidMin() && gaidHash <= config.getGaidMax());
    }
}
