package com.chartboost.heliumsdk.impl

/**
 * Lifecycle callbacks for a native ad unit: load success or failure, click, show, close and show
 * failure. Each callback passes the ad unit state and zone id, and the failure callbacks add an
 * ErrorInfo.
 */
interface NativeAdListener2 {
    fun onAdLoadFailed(
        natAd: AdUnitState,
        error: ErrorInfo,
        zoneId: String
    )

    fun onAdLoaded(
        natAd: AdUnitState,
        zoneId: String
    )

    fun onAdClicked(
        natAd: AdUnitState,
        zoneId: String
    )

    fun onAdShown(
        natAd: AdUnitState,
        zoneId: String
    )

    fun onAdClosed(
        natAd: AdUnitState,
        zoneId: String
    )

    fun onAdShowFailed(
        natAd: AdUnitState,
        error: ErrorInfo,
        zoneId: String
    )
}
