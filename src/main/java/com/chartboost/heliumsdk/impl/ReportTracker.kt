package com.chartboost.heliumsdk.impl

/**
 * What a native ad reports to the game's listener: clicks, display, close, failures, expand and reward.
 * It is the listener that the public native object takes: the core's shown (ranked) report, which it
 * hands to `onAdLoaded`, is the impression, and its display report (`onAdShown`) the display.
 */
interface ReportTracker : NativeAdListener2 {
    override fun onAdClicked(natAd: AdUnitState, zoneId: String)
    fun onAdDisplayed(natAd: AdUnitState, zoneId: String)
    override fun onAdClosed(natAd: AdUnitState, zoneId: String)
    override fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String)
    fun onAdImpression(natAd: AdUnitState, zoneId: String)
    override fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String)
    fun onAdExpanded(natAd: AdUnitState, zoneId: String)
    fun onAdCollapsed(natAd: AdUnitState, zoneId: String)
    fun onUserRewarded(natAd: AdUnitState, maxAd: NativeReward, zoneId: String)

    override fun onAdLoaded(natAd: AdUnitState, zoneId: String) = onAdImpression(natAd, zoneId)

    override fun onAdShown(natAd: AdUnitState, zoneId: String) = onAdDisplayed(natAd, zoneId)
}
