/*
 * Stand-in for the Chartboost Mediation SDK (not served): the fullscreen ad that the interstitial and the
 * rewarded ad share. A load is cached at once with the winning bid's info that HeliumSdk.fill holds (null:
 * no fill); a show reports shown, the impression and the reward (a rewarded ad) at once, and closed
 * afterwards, on the main thread (as the user closes it).
 */
package com.chartboost.heliumsdk.ad;

import android.os.Handler;
import android.os.Looper;

import com.chartboost.heliumsdk.HeliumSdk;
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class HeliumFullscreenAd {
    private final String placementName;
    private final HeliumFullscreenAdListener listener;
    private final boolean rewarded;
    private boolean ready;

    HeliumFullscreenAd(String placementName, HeliumFullscreenAdListener listener, boolean rewarded) {
        this.placementName = placementName;
        this.listener = listener;
        this.rewarded = rewarded;
    }

    public String load() {
        String loadId = UUID.randomUUID().toString();
        Map<String, String> fill = HeliumSdk.getFill();
        if (fill == null) {
            listener.onAdCached(placementName, loadId, new HashMap<>(), new ChartboostMediationAdException(
                    new ChartboostMediationAdException.ChartboostMediationError("CM_LOAD_FAILURE_NO_FILL", "No fill")));
            return loadId;
        }
        ready = true;
        listener.onAdCached(placementName, loadId, new HashMap<>(fill), null);
        return loadId;
    }

    public boolean readyToShow() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onAdShown(placementName, new ChartboostMediationAdException(
                    new ChartboostMediationAdException.ChartboostMediationError("CM_SHOW_FAILURE_AD_NOT_READY", "Ad not ready")));
            return;
        }
        ready = false;
        listener.onAdShown(placementName, null);
        listener.onAdImpressionRecorded(placementName);
        if (rewarded) {
            listener.onAdRewarded(placementName);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed(placementName, null));
    }
}
