package com.chartboost.heliumsdk.impl

import android.os.Bundle

/**
 * An interface used to listen to callbacks from native ad instances.
 */
interface NativeAdListener {
    /**
     * Called when a native ad is loaded.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     */
    fun onAdLoaded(zoneId: String, atLevel: Bundle?, natAd: AdUnitState)
    {

    }
    /**
     * Called when a native ad is ready.
     */
    fun onAdReady(natAd: AdUnitState) {}

    /**
     * Called when a native ad is fetched.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     */
    fun onAdFetched(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {}

    /**
     * Called when a native ad fails to be fetched.
     *
     * @param zoneId The zone ID associated with the failed operation.
     * @param natAd The ad state.
     * @param error Description of the failure.
     */
    fun onAdFetchFailed(
        zoneId: String,
        atLevel: Bundle?,
        natAd: AdUnitState,
        error: ErrorInfo

    ) {}

    /**
     * Called when a native ad is cached.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     */
    fun onAdCached(zoneId: String, natAd: AdUnitState) {}

    /**
     * Called when a native ad is closed.
     */
    fun onAdClosed() {}

    /**
     * Called when a native ad is shown.
     *
     * @param natAd The ad state.
     */
    fun onAdShown(natAd: AdUnitState) {}

    /**
     * Called when a native ad is displayed.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     */
    fun onAdDisplayed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {}

    /**
     * Called when a native ad is ranked.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     * @param adRanking The ad ranking information if applicable or null otherwise.
     */
    fun onAdRanked(
        zoneId: String,
        atLevel: Bundle?,
        natAd: AdUnitState,
        adRanking: BidPair?
    ) {}

    /**
     * Called when a native ad rewards the user.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad the reward corresponds to.
     * @param natReward The reward.
     */
    fun onAdRewarded(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, natReward: NativeReward) {}

    /**
     * Called when a native ad fails to be displayed.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     * @param error The error information associated with the failure.
     */
    fun onAdDisplayFailed(
        zoneId: String,
        atLevel: Bundle?,
        natAd: AdUnitState,
        error: ErrorInfo
    ) {}

    /**
     * Called when a native ad is displayed as a cached ad.
     *
     * @param zoneId The zone ID that was serving the ad.
     * @param natAd The ad state.
     */
    fun onAdDisplayedCached(zoneId: String, natAd: AdUnitState) {}
}
