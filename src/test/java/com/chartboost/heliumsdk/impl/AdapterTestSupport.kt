package com.chartboost.heliumsdk.impl

import android.os.Bundle
import org.json.JSONObject

/** Hears what `NativeAdController` reports to the game's side, by what each report means. */
class RecordingAdListener : NativeAdListener {
    val events = mutableListOf<String>()
    val rewards = mutableListOf<NativeReward>()
    val errors = mutableListOf<ErrorInfo>()
    val rankings = mutableListOf<BidPair?>()

    override fun onAdFetched(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {
        events += "loaded"
    }

    override fun onAdFetchFailed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, error: ErrorInfo) {
        events += "load failed"
        errors += error
    }

    override fun onAdRanked(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, adRanking: BidPair?) {
        events += "shown"
        rankings += adRanking
    }

    override fun onAdDisplayed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {
        events += "clicked"
    }

    override fun onAdRewarded(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, natReward: NativeReward) {
        events += "reward"
        rewards += natReward
    }

    override fun onAdLoaded(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {
        events += "closed"
    }

    override fun onAdDisplayFailed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, error: ErrorInfo) {
        events += "show failed"
        errors += error
    }
}

/**
 * A placement of one unit for an adapter: the network JSON's zone stands under the hidden key `""`, so
 * the payload, app id and extras are all `zone`.
 */
fun controllerFor(adapter: AbstractAdComponent, format: SessionHolder, unitId: String = "unit-1", zone: String = "zone-1",
                  unit: AdUnitState = AdUnitState().apply { setAdUnitId(unitId); setAdFormat(format) }): NativeAdController =
    NativeAdController(unit, placementFor(unit, zone), adapter)

/** A waterfall's placement of [unit] at [price], as `AdLoadManager.loadAds` builds it (provider code hidden: `""`). */
fun placementFor(unit: AdUnitState, zone: String, price: Double = 1.0, network: String = "network"): AdPlacement =
    AdPlacement(unit.getAdUnitId(), "Unit", unit.getAdFormat(), "", network, "bid", price, JSONObject().put("", zone))
        .apply { setZoneId(zone) }

/** Starts the ad SDK on this test's Application with a key, as `MediationCoreTest` does (the app's key is hidden). */
fun startAdSdk(app: android.content.Context): SdkContext {
    SdkContext::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    JsonConfigLoader::class.java.getDeclaredField("jsonCache").apply { isAccessible = true }.get(null).let {
        @Suppress("UNCHECKED_CAST")
        (it as HashMap<String, JSONObject>)[com.question.king.game.R.raw.abc_mmc.toString()] = JSONObject().put("", JSONObject())
    }
    return SdkContext.getInstance(app).also { it.start("sdk-key-1", null) }
}


/** Stands in `AnalyticsTracker`'s place for a test and keeps the revenue that adapters report. */
class RecordingAnalytics private constructor(private val real: AnalyticsProvider) : AnalyticsProvider by real {
    val tracked = mutableListOf<ProductInfo>()

    override fun trackEvent(buyInfo: ProductInfo) {
        tracked += buyInfo
    }

    companion object {
        private val field = AnalyticsTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }

        fun install(): RecordingAnalytics = RecordingAnalytics(AnalyticsTracker.getInstance()).also { field.set(null, it) }

        fun uninstall(recorder: RecordingAnalytics) = field.set(null, recorder.real)
    }
}
