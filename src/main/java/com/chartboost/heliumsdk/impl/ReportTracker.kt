package com.chartboost.heliumsdk.impl

/** What a native ad reports to the game's listener: clicks, display, close, failures, expand and reward. */
interface ReportTracker {
    fun onAdClicked(natAd: AdUnitState, zoneId: String)
    fun onAdDisplayed(natAd: AdUnitState, zoneId: String)
    fun onAdClosed(natAd: AdUnitState, zoneId: String)
    fun onAdLoadFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String)
    fun onAdImpression(natAd: AdUnitState, zoneId: String)
    fun onAdShowFailed(natAd: AdUnitState, error: ErrorInfo, zoneId: String)
    fun onAdExpanded(natAd: AdUnitState, zoneId: String)
    fun onAdCollapsed(natAd: AdUnitState, zoneId: String)
    fun onUserRewarded(natAd: AdUnitState, maxAd: NativeReward, zoneId: String)
}
