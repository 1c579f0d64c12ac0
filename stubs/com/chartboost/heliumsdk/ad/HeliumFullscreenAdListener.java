/* Stand-in for the Chartboost Mediation SDK (not served): what a fullscreen ad reports. */
package com.chartboost.heliumsdk.ad;

import com.chartboost.heliumsdk.domain.ChartboostMediationAdException;

import java.util.Map;

public interface HeliumFullscreenAdListener {
    void onAdCached(String placementName, String loadId, Map<String, String> winningBidInfo,
                    ChartboostMediationAdException error);

    void onAdShown(String placementName, ChartboostMediationAdException error);

    void onAdClicked(String placementName);

    void onAdClosed(String placementName, ChartboostMediationAdException error);

    void onAdRewarded(String placementName);

    void onAdImpressionRecorded(String placementName);
}
