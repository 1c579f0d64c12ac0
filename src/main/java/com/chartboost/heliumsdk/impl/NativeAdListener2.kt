package com.chartboost.heliumsdk.impl

/**
 * Every callback receives the ad and its zone id; both failure callbacks also carry an ErrorInfo.
 */
interface NativeAdListener2 {
    fun onAdLoadFailed(
        natAd: NativeAd2,
        error: ErrorInfo,
        zoneId: String
    )

    fun onAdLoaded(
        natAd: NativeAd2,
        zoneId: String
    )

    fun onAdClicked(
        natAd: NativeAd2,
        zoneId: String
    )

    fun onAdShown(
        natAd: NativeAd2,
        zoneId: String
    )

    fun onAdClosed(
        natAd: NativeAd2,
        zoneId: String
    )

    fun onAdShowFailed(
        natAd: NativeAd2,
        error: ErrorInfo,
        zoneId: String
    )
}
