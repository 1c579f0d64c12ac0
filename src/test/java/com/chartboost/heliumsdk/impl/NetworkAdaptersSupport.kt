package com.chartboost.heliumsdk.impl

import android.os.Bundle
import org.json.JSONObject

/** What `NativeAdController` reports to the game's side in the network adapters' tests, by what each report means. */
class NetworkAdEvents : NativeAdListener {
    val events = mutableListOf<String>()
    val errors = mutableListOf<ErrorInfo>()

    /** Runs when an ad is reported shown. */
    var whenShown: (() -> Unit)? = null

    override fun onAdFetched(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {
        events += "loaded"
    }

    override fun onAdFetchFailed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, error: ErrorInfo) {
        events += "load failed"
        errors += error
    }

    override fun onAdRanked(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, adRanking: BidPair?) {
        events += "shown"
        whenShown?.invoke()
    }

    override fun onAdDisplayed(zoneId: String, atLevel: Bundle?, natAd: AdUnitState) {
        events += "clicked"
    }

    override fun onAdRewarded(zoneId: String, atLevel: Bundle?, natAd: AdUnitState, natReward: NativeReward) {
        events += "reward"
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
 * A controller of one placement for a network adapter. The network JSON's zone stands under the hidden
 * key `""`, so the payload, the app id, the key and the extras are all [zone].
 */
fun networkAdController(adapter: AbstractAdComponent, format: SessionHolder, zone: String = "zone-1"): NativeAdController {
    val unit = AdUnitState().apply {
        setAdUnitId("unit-1")
        setAdFormat(format)
    }
    val placement = AdPlacement("unit-1", "Unit", format, "network", "network", "bid", 1.0, JSONObject().put("", zone))
    return NativeAdController(unit, placement, adapter)
}

/** Keeps the revenues that the adapters hand to [AnalyticsTracker.trackEvent]; [install] makes it the tracker. */
class RecordingAnalytics : AnalyticsTracker() {
    val revenues = mutableListOf<ProductInfo>()

    override fun trackEvent(buyInfo: ProductInfo) {
        revenues += buyInfo
    }

    companion object {
        private val instanceField = AnalyticsTracker::class.java.getDeclaredField("instance").apply { isAccessible = true }

        fun install(): RecordingAnalytics = RecordingAnalytics().also { instanceField.set(null, it) }

        fun uninstall() = instanceField.set(null, null)
    }
}

/** Forgets the one instance that a class keeps in its static field [name] (adapters are one a process). */
fun forgetInstance(type: Class<*>, name: String = "instance") =
    type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)

/**
 * Starts the ad SDK as the app's start does, with a key (the app's own key is hidden), as the adapters
 * expect before any load: a new SDK object on [context]'s Application. Its report reads a JSON object under
 * the hidden key, which is lent.
 */
fun startAdSdk(context: android.content.Context): SdkContext {
    forgetInstance(SdkContext::class.java)
    forgetInstance(SdkManager::class.java, "sdkKey")
    JsonConfigLoader::class.java.getDeclaredField("jsonCache").apply { isAccessible = true }.get(null).let {
        @Suppress("UNCHECKED_CAST")
        (it as HashMap<String, JSONObject>)[com.question.king.game.R.raw.abc_mmc.toString()] = JSONObject().put("", JSONObject())
    }
    return SdkContext.getInstance(context).also { it.start("sdk-key-1", null) }
}
