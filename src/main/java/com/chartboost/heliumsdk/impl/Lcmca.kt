/*
 * Adapts the Helium mediation SDK to the host's ad component contract for interstitial and
 * rewarded fullscreen ads. One shared instance starts the SDK once and then keeps, per zone id,
 * the last created Helium ad and the listener that relays its callbacks. A load call builds an
 * extras bundle, creates a listener and then the ad, and stores both under the zone id; a show
 * call looks the ad up by the same zone id. Each listener reports its cached, shown, clicked and
 * closed events to the host listener, and on a successful show records a revenue event using the
 * price captured at cache time.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.ad.HeliumFullscreenAdListener
import com.chartboost.heliumsdk.ad.HeliumInterstitialAd
import com.chartboost.heliumsdk.ad.HeliumRewardedAd
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Created only through getInstance, so every caller shares the four zone-keyed maps and the
 * initialized flag below.
 */
class Lcmca private constructor(sdk: SdkContext) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback, AdCallbacks.RewardedAdCallback2 {


    /**
     * Bundle keys for the app id and app signature that initialize reads from the init extras.
     */
    private val appIdKey = StringFog.decrypt("")
    private val appKeyKey = StringFog.decrypt("")
    /**
     * Set only inside the SDK's success callback, so a second initialize call made before that
     * callback arrives starts the SDK again.
     */
    private var initialized = false
    /**
     * Fallback code used when a mediation error code cannot be parsed as an integer after its
     * prefix is stripped.
     */
    private val defaultErrorCode = -1
    /**
     * Keyed by zone id; a new load for the same zone replaces the earlier listener and ad, and
     * removeAd never clears the listener maps.
     */
    private val interstitialListeners = HashMap<String, InterstitialListener>()
    private val interstitialAds = HashMap<String, HeliumInterstitialAd>()
    private val rewardedListeners = HashMap<String, RewardedListener>()
    private val rewardedAds = HashMap<String, HeliumRewardedAd>()

    companion object {
        private var instance: Lcmca? = null

        // Synchronized so concurrent first calls cannot build two instances; the sdk argument of
        // any later call is ignored.
        @Synchronized
        fun getInstance(sdk: SdkContext): Lcmca {
            if (instance == null) {
                instance = Lcmca(sdk)
            }
            return instance!!
        }
    }

    override fun initialize(
        parameters: InitParameters,
        context: Context?,
        initListener: InitCallback
    ) {
        // Reports success at once on repeat calls, without starting the SDK again or checking the
        // parameters.
        if (initialized) {
            initListener.onResult(1)
            return
        }
        // Prefers the application context of the given context and falls back to the manager's
        // stored app context when context is null.
        val appContext = context?.applicationContext ?: SdkManager.appContext

        // A missing app id or signature becomes an empty string and is still passed to
        // HeliumSdk.start.
        parameters.extras.let { bundle ->
            val applicationId = bundle.getString(appIdKey) ?: ""
            val signature = bundle.getString(appKeyKey) ?: ""
            HeliumSdk.start(
                appContext,
                applicationId,
                signature,
                listener = object : HeliumSdk.HeliumSdkListener {
                    // Result 0 means failure and 1 means success; test mode is applied from the
                    // stored setting only after a successful start.
                    override fun didInitialize(error: Error?) {
                        if (error != null) {
                            logWarning(StringFog.decrypt("") + error.message)
                            initListener.onResult(0)
                        } else {
                            logWarning(StringFog.decrypt(""))
                            initialized = true
                            HeliumSdk.setTestMode(SettingsStore.getInstance(appContext).isTestMode())
                            initListener.onResult(1)
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds one analytics event per successful show; the ad format string goes into the currency
     * field of the event.
     */
    private fun sendRevenueEvent(adUnitId: String, revenue: Double?, adFormat:String, adNetworkName:String) {
        // Null, zero or negative revenue is reported as 0.0, so a revenue of -0.5 is sent as 0.0
        // and 1.2 is sent unchanged.
        val reportedRevenue = if (revenue != null && revenue > 0) revenue else 0.0
        ProductInfo().apply {
            setLabel(adUnitId)
            setPrice(reportedRevenue)
            setCurrency(adFormat)
            setUrl(StringFog.decrypt(""))
            setValue(StringFog.decrypt(""))
            setName(adNetworkName)
            AnalyticsTracker.getInstance().trackEvent(this)
        }
    }

    /**
     * Both version properties return the same Helium SDK version string.
     */
    override val adapterVersion: String
        get() = HeliumSdk.getVersion()
    override val sdkVersion: String
        get() = HeliumSdk.getVersion()

    /**
     * Ranking data is accepted and ignored for both formats.
     */
    override fun onRankingDataInterstitial(ranking: BidPair, extra: Bundle) {

    }

    override fun onRankingData(ranking: BidPair, extra: Bundle) {

    }

    override fun loadAd4(
        adResponse: BiddingAd, context: Context,
        listener: FullscreenAdListener
    ) {
        // A null payload becomes an empty zone id, so all such responses share the map entry keyed
        // by the empty string.
        val zoneId = adResponse.resolvePayload() ?: ""
        val extras = Bundle().apply {
            putString(AdBundleHelper.putAdUnitId(adResponse, this, StringFog.decrypt(""), ""), adResponse.adUnitName)
            putString(StringFog.decrypt(""), zoneId)
        }
        val prevListener = interstitialListeners[zoneId]
        // A zone whose previous interstitial listener is still flagged as showing may be refused
        // through isRecentlyShown; the refusal reports a config error and leaves the stored ad and
        // listener in place.
        if ((prevListener != null) && isRecentlyShown(zoneId, prevListener.showing)) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdFetchError(extras, AdError.configError)
            return
        }
        // The provider name is copied onto the listener before loading so the revenue event sent
        // on show can carry it.
        val newListener = InterstitialListener(listener, extras).apply {
            adNetworkName = adResponse.getAdProviderName()
        }

        // The listener is stored before the ad is built and loaded, so its extras are already
        // available to showAd even if the load fails.
        interstitialListeners[zoneId] = newListener
        val newAd = HeliumInterstitialAd(context, zoneId, newListener).apply {
            load()
        }
        interstitialAds[zoneId] = newAd
    }

    override fun showAd(
        adResponse: BiddingAd,
        activity: Activity,
        listener: FullscreenAdListener
    ) {
        val zoneId = adResponse.resolvePayload() ?: ""
        logWarning("[${adResponse.adUnitId ?: ""}$zoneId" + StringFog.decrypt(""))
        val interstitialAd = interstitialAds[zoneId]
        // Shows only an ad that exists for the zone and reports itself ready; otherwise the host
        // listener receives a missing-view error.
        if ((interstitialAd != null) && interstitialAd.readyToShow()) {
            interstitialAd.show()
        } else {
            logWarning(StringFog.decrypt(""))
            // Without a stored listener the failure is reported with an empty bundle, and that
            // case is logged separately.
            val extras = interstitialListeners[zoneId]?.extras ?: Bundle()
            if (extras.isEmpty) {
                logWarning(zoneId + StringFog.decrypt(""))
            }
            listener.onAdFetchedFailed(extras, AdError.missingView)
        }
    }

    override fun loadAd5(
        adResponse: BiddingAd, context: Context,
        listener: RewardedAdListener2
    ) {
        val zoneId = adResponse.resolvePayload() ?: ""
        val extras = Bundle().apply {
            putString(AdBundleHelper.putAdUnitId(adResponse, this, StringFog.decrypt(""), ""), adResponse.adUnitName)
            putString(StringFog.decrypt(""), zoneId)
        }
        // Same guard as the interstitial load, keyed on rewardEarned, which stays true from a
        // successful show until the close callback.
        val prevListener = rewardedListeners[zoneId]
        if ((prevListener != null) && isRecentlyShown(zoneId, prevListener.rewardEarned)) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdShowFailed(extras, AdError.configError)
            return
        }
        val newListener = RewardedListener(listener, extras).apply {
            adNetworkName = adResponse.getAdProviderName()
        }

        rewardedListeners[zoneId] = newListener
        val newAd = HeliumRewardedAd(context, zoneId, newListener).apply {
            load()
        }
        rewardedAds[zoneId] = newAd
    }

    override fun showAd(
        adResponse: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener2
    ) {
        // Rewarded show mirrors the interstitial path, looking up the rewarded map by the resolved
        // zone id.
        val zoneId = adResponse.resolvePayload() ?: ""
        logWarning("[${adResponse.adUnitId ?: ""}$zoneId" + StringFog.decrypt(""))
        val rewardedAd = rewardedAds[zoneId]
        if ((rewardedAd != null) && rewardedAd.readyToShow()) {
            rewardedAd.show()
        } else {
            logWarning(StringFog.decrypt(""))
            val extras = rewardedListeners[zoneId]?.extras ?: Bundle()
            if (extras.isEmpty) {
                logWarning(zoneId + StringFog.decrypt(""))
            }
            listener.onAdLoadFailedBundle(extras, AdError.missingView)
        }
    }

    /**
     * Removes at most one entry; when a zone id is in both maps, only the rewarded ad is dropped.
     */
    override fun removeAd(zoneId: String) {
        if (rewardedAds.containsKey(zoneId)) {
            rewardedAds.remove(zoneId)
        } else if (interstitialAds.containsKey(zoneId)) {
            interstitialAds.remove(zoneId)
        }
    }

    /**
     * Relays one rewarded ad's Helium callbacks to the host listener with the shared extras
     * bundle, which later callbacks also receive.
     */
    inner class RewardedListener(
        private val listener: RewardedAdListener2,
        val extras: Bundle
    ) : HeliumFullscreenAdListener {
        /**
         * One-shot guards so the reward and close notifications reach the host at most once per
         * listener, even if the SDK calls back repeatedly.
         */
        var rewardSent = AtomicBoolean(false)
        var closeSent = AtomicBoolean(false)
        var rewardEarned = false
        /**
         * Filled by updateRevenue at cache time and read by the revenue event on show; if show
         * comes first, null is reported as 0.0.
         */
        private var revenue: Double? = null
        private var placementName = ""
        private var adUnitId = ""
        private var adFormat = ""
        var adNetworkName = ""

        /**
         * Ad unit id, format and placement name come from the extras built in loadAd5, defaulting
         * to empty strings when a key is absent.
         */
        init {
            adUnitId = extras.getString(StringFog.decrypt(""),"")
            adFormat = extras.getString(StringFog.decrypt(""),"")
            placementName = extras.getString(StringFog.decrypt(""), "")
            SdkManager.logDebug(StringFog.decrypt(""), placementName)
            BundleLogger.logBundle(placementName, ZoneIdNormalizer, placementName, extras, "START")
            rewardSent.set(false)
            closeSent.set(false)
        }

        override fun onAdCached(
            placementName: String,
            loadId: String,
            winningBidInfo: MutableMap<String, String>,
            error: ChartboostMediationAdException?
        ) {
            if (error != null) {
                val reason = error.message
                // The error code string has a fixed prefix removed and is parsed as an integer;
                // anything left that is not a number yields -1.
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                logWarning(StringFog.decrypt("") + error)
                listener.onAdShowFailed(extras, AdError(errorCode, reason ?: ""))
            } else {
                // On success the winning bid info is parsed for revenue before the host is told,
                // so the extras it receives already carry the revenue values.
                logWarning(StringFog.decrypt("") + winningBidInfo)
                updateRevenue(winningBidInfo)
                listener.onAdClicked2(extras)
            }
        }

        override fun onAdClicked(placementName: String) {
            logWarning(StringFog.decrypt(""))
            listener.onUserEarnedReward(extras)
        }

        override fun onAdClosed(placementName: String, error: ChartboostMediationAdException?) {
            logWarning(StringFog.decrypt(""))
            notifyClosed()
        }

        override fun onAdRewarded(placementName: String) {
            logWarning(StringFog.decrypt(""))
            // The reward passed on has amount 0 and a fixed label; notifyRewarded lets only the
            // first such callback through.
            notifyRewarded(RewardInfo2(0, StringFog.decrypt("")))
        }

        override fun onAdShown(placementName: String, error: ChartboostMediationAdException?) {
            if (error != null) {
                val reason = error.message
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                // A failed show clears rewardEarned so the next load for this zone is not blocked
                // by the recent-show check.
                rewardEarned = false
                logWarning(StringFog.decrypt("") + error)
                listener.onAdLoadFailedBundle(extras, AdError(errorCode, reason ?: ""))
            } else {
                logWarning(StringFog.decrypt(""))
                rewardEarned = true
                // Uses the placement name read from the extras, not the callback parameter it
                // shadows.
                markShown(this.placementName)
                listener.onAdLoadedBundle(extras)
                // The revenue event is sent only here, once per successful show, using the revenue
                // captured at cache time.
                sendRevenueEvent(adUnitId, revenue, SessionHolder.REWARDED.label, adNetworkName)
            }
        }

        override fun onAdImpressionRecorded(placementName: String) {
            logWarning(StringFog.decrypt(""))
        }

        private fun notifyClosed() {
            if (closeSent.compareAndSet(false, true)) {
                // Clearing rewardEarned on the first close lets a new load for the zone proceed.
                rewardEarned = false
                listener.onAdShown2(extras)
            }
        }

        private fun notifyRewarded(natReward: NativeReward) {
            if (rewardSent.compareAndSet(false, true)) {
                listener.onNativeReward(extras, natReward)
            }
        }

        // Stores the winning bid price divided by 1000 together with the raw value.
        fun updateRevenue(extras: Map<String, String>) {
            // A missing or non-numeric price leaves revenue and the bundle unchanged; a price of
            // 2500 stores 2.5 and the raw 2500.0 under a second key.
            extras[StringFog.decrypt("")]?.toDoubleOrNull()?.also {
                this.revenue = it / 1000
                this.extras.putDouble(StringFog.decrypt(""),this.revenue!!)
                this.extras.putDouble(StringFog.decrypt(""),it)
            }
        }
    }

    /**
     * Relays one interstitial ad's Helium callbacks to the host listener with the shared extras
     * bundle, tracking whether the ad is on screen.
     */
    inner class InterstitialListener(
        private val listener: FullscreenAdListener,
        val extras: Bundle,
    ) : HeliumFullscreenAdListener {
        /**
         * True from a successful show until close or a show error; loadAd4 reads it for the
         * recent-show check.
         */
        var showing = false
        private var revenue: Double? = null
        private var adUnitId = ""
        private var adFormat = ""
        private var placementName = ""
        var adNetworkName = ""
        init {
            adUnitId = extras.getString(StringFog.decrypt(""),"")
            adFormat = extras.getString(StringFog.decrypt(""),"")
            placementName = extras.getString(StringFog.decrypt(""), "")
            SdkManager.logDebug(StringFog.decrypt(""), placementName)
            BundleLogger.logBundle(placementName, ZoneIdNormalizer, placementName, extras, "START")
        }

        override fun onAdCached(
            placementName: String,
            loadId: String,
            winningBidInfo: MutableMap<String, String>,
            error: ChartboostMediationAdException?
        ) {
            if (error != null) {
                val reason = error.message
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                // Uses the same prefix-strip-and-parse rule as the rewarded listener, with -1 when
                // the code is not numeric.
                logWarning(StringFog.decrypt("") + error + " ")
                listener.onAdFetchError(extras, AdError(errorCode, reason ?: ""))
            } else {
                logWarning(StringFog.decrypt("") + winningBidInfo)
                updateRevenue(winningBidInfo)
                listener.onAdCachedNative(extras)
            }
        }

        override fun onAdClicked(placementName: String) {
            logWarning(StringFog.decrypt(""))
            listener.onDisplayedBundle(extras)
        }

        override fun onAdClosed(
            placementName: String,
            error: ChartboostMediationAdException?
        ) {
            logWarning(StringFog.decrypt(""))
            // Closing clears showing so a later load for this zone is no longer refused.
            showing = false
            listener.onAdStartedBundle(extras)
        }

        override fun onAdRewarded(placementName: String) {
            // Interstitials ignore the reward callback apart from logging it.
            logWarning(StringFog.decrypt(""))
        }

        override fun onAdShown(placementName: String, error: ChartboostMediationAdException?) {
            if (error != null) {
                val reason = error.message
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                showing = false
                logWarning(StringFog.decrypt("") + error)
                listener.onAdFetchedFailed(extras, AdError(errorCode, reason ?: ""))
            } else {
                logWarning(StringFog.decrypt(""))
                // Set before notifying the host so a load triggered from that notification sees
                // the ad as showing.
                showing = true
                markShown(this.placementName)
                listener.onAdPending(extras)
                // Unlike the rewarded path, nothing here stops a repeated shown callback from
                // sending a second revenue event.
                sendRevenueEvent(adUnitId, revenue, SessionHolder.INTERSTITIAL.label, adNetworkName)
            }
        }

        override fun onAdImpressionRecorded(placementName: String) {
            logWarning(StringFog.decrypt(""))
        }

        // Stores the winning bid price divided by 1000 together with the raw value.
        fun updateRevenue(extras: Map<String, String>) {
            // Same parsing as the rewarded listener: the price divided by 1000 and the raw price
            // are both written into the extras bundle.
            extras[StringFog.decrypt("")]?.toDoubleOrNull()?.also {
                this.revenue = it / 1000
                this.extras.putDouble(StringFog.decrypt(""),this.revenue!!)
                this.extras.putDouble(StringFog.decrypt(""),it)
            }
        }

    }
}
