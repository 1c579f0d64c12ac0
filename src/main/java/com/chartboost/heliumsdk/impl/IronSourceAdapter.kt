/*
 * Bridges the host ad framework to the IronSource LevelPlay SDK for interstitials and manually
 * loaded rewarded video. initialize starts IronSource and its ad-quality SDK once it has an
 * Activity and an app key. Each load stores a fresh listener in a map keyed by the ad's payload,
 * installs it as the SDK's listener and starts a load. Each show asks the SDK whether an ad is
 * ready and, if not, reports failure with the stored listener's bundle. The inner listeners turn
 * SDK events into host callbacks, write revenue fields into their bundle and forward revenue to
 * the ad-quality SDK, Adjust and AnalyticsTracker.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import com.ironsource.mediationsdk.utils.IronSourceUtils
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so instances come only from getInstance. isInitialized and both
 * listener maps live here and are shared by every load and show.
 */
class IronSourceAdapter private constructor(sdk: SdkContext) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback2, AdCallbacks.RewardedAdCallback {

    /**
     * Set only in notifyInitialized, when IronSource's init completion runs. A second initialize
     * call before that runs the whole setup again.
     */
    private var isInitialized = false

    /**
     * Key under which initialize reads the app key from parameters.extras.
     */
    private val appKeyName: String = StringFog.decrypt("")

    /**
     * Reports the same SDK version string as sdkVersion.
     */
    override val adapterVersion: String
        get() = "${IronSourceUtils.getSDKVersion()}"

    override val sdkVersion: String
        get() = IronSourceUtils.getSDKVersion()

    /**
     * Reports 1 when already initialized or when the IronSource init completion fires, and 0 for a
     * missing Activity, a missing key or an exception. On the success path this method itself
     * never reports a result.
     */
    override fun initialize(parameters: InitParameters, context: Context?, callback: InitCallback) {
        if (isInitialized) {
            callback.onResult(1)
            return
        }

        // IronSource.init and the ad-quality initialize both take this Activity, so a non-Activity
        // Context fails with 0.
        val activity = context as? Activity
        if (activity == null) {
            logWarning(StringFog.decrypt(""))
            callback.onResult(0)
            return
        }

        ContextInitializer.init(activity.applicationContext)
        // A missing key becomes "" through orEmpty, so the empty check below catches both cases.
        val appKey = parameters.extras.getString(appKeyName).orEmpty()

        if (appKey.isEmpty()) {
            logWarning(StringFog.decrypt(""))
            callback.onResult(0)
            return
        }

        try {
            logWarning(StringFog.decrypt("") + appKey + "]")
            // A listener with a null callback and an empty bundle is installed before init, so
            // rewarded events that arrive before any loadAd5 have a receiver but reach no host
            // callback.
            IronSource.setLevelPlayRewardedVideoManualListener(RewardedListener(null, Bundle()))
            // Success is reported later, from this completion lambda.
            IronSource.init(activity, appKey) { notifyInitialized(callback) }
            logWarning(StringFog.decrypt("") + appKey + "]")

            // The ad-quality log level follows Logger2.isDebugEnabled(). Its init result is only
            // logged and never reaches the host callback.
            val adQualityConfigBuilder =
                ISAdQualityConfig.Builder().setLogLevel(if (Logger2.isDebugEnabled()) ISAdQualityLogLevel.DEBUG else ISAdQualityLogLevel.NONE)
                    .setAdQualityInitListener(object : ISAdQualityInitListener {
                        override fun adQualitySdkInitFailed(error: ISAdQualityInitError, errorMsg: String) {
                            logWarning(StringFog.decrypt("") + error + StringFog.decrypt("") + errorMsg)
                        }

                        override fun adQualitySdkInitSuccess() {
                            logWarning(StringFog.decrypt(""))
                        }
                    })

            IronSourceAdQuality.getInstance().initialize(activity, appKey, adQualityConfigBuilder.build())

        } catch (e: Exception) {
            // Any exception thrown during setup reports 0 after logging its message.
            logWarning(StringFog.decrypt("") + e.message)
            callback.onResult(0)
        }
    }

    /**
     * Loads an interstitial. A null payload becomes "", so every payload-less ad shares the "" map
     * key.
     */
    override fun loadAd4(ad: BiddingAd, context: Context, callback: FullscreenAdListener) {
        val markup = ad.resolvePayload().orEmpty()
        val extras = Bundle().apply {
            // AdBundleHelper.putAdUnitId returns the key under which the ad unit name is stored.
            putString(AdBundleHelper.putAdUnitId(ad, this, StringFog.decrypt(""), ""), ad.adUnitName)
            putString(StringFog.decrypt(""), markup)
        }

        // While the previous listener for the same payload is still showing, it must stay in place
        // to receive that ad's close. The new load is therefore refused through onAdFetchError
        // with AdError.configError.
        val listener = interstitialListeners[markup]
        if (listener != null && listener.isShowing) {
            logDebug(markup + StringFog.decrypt(""))
            callback.onAdFetchError(extras, AdError.configError)
            return
        }

        // Replaces any earlier listener for this payload.
        val newListener = InterstitialListener(callback, extras)
        interstitialListeners[markup] = newListener
        newListener.isLoadFailureReported = false
        newListener.log(markup + StringFog.decrypt("") + "$context")
        // The SDK keeps one interstitial listener, so the latest load receives every later
        // interstitial event.
        IronSource.setLevelPlayInterstitialListener(newListener)
        IronSource.loadInterstitial()
    }

    /**
     * Readiness is asked of the SDK as a whole, not per payload, so whichever interstitial is
     * ready is shown.
     */
    override fun showAd(ad: BiddingAd, activity: Activity, callback: FullscreenAdListener) {
        val markup = ad.resolvePayload().orEmpty()
        val id = ad.adUnitId.orEmpty()
        logWarning("[$id" + markup + StringFog.decrypt(""))
        if (IronSource.isInterstitialReady()) {
            logWarning("[$id" + StringFog.decrypt(""))
            IronSource.showInterstitial()
        } else {
            logWarning(StringFog.decrypt(""))
            // Uses the bundle from the last load of this payload, which carries the ad unit, the
            // payload and any revenue recorded so far. Without such a load an empty bundle is
            // used, and that case is logged.
            val extras = interstitialListeners[markup]?.bundle ?: Bundle()
            if (extras.size() == 0) {
                logWarning(markup + StringFog.decrypt(""))
            }
            callback.onAdFetchedFailed(extras, AdError.missingView)
        }
    }

    /**
     * Loads a rewarded video the same way as loadAd4. A load for a payload whose ad is still open
     * is refused through onAdShowFailed.
     */
    override fun loadAd5(ad: BiddingAd, context: Context, callback: RewardedAdListener2) {
        val markup = ad.resolvePayload().orEmpty()
        val extras = Bundle().apply {
            putString(AdBundleHelper.putAdUnitId(ad, this, StringFog.decrypt(""), ""), ad.adUnitName)
            putString(StringFog.decrypt(""), markup)
        }

        val listener = rewardedListeners[markup]
        if (listener != null && listener.isAdOpen) {
            logDebug(markup + StringFog.decrypt(""))
            callback.onAdShowFailed(extras, AdError.configError)
            return
        }

        val newListener = RewardedListener(callback, extras)
        rewardedListeners[markup] = newListener.apply {
            isLoadFailureReported = false
            readyReported.set(false)
            log(StringFog.decrypt("") + context)
        }

        IronSource.setLevelPlayRewardedVideoManualListener(newListener)
        // If the SDK already holds a video, readiness is reported at once and no load is started.
        if (IronSource.isRewardedVideoAvailable()) {
            logWarning(StringFog.decrypt(""))
            newListener.notifyReady()
        } else {
            IronSource.loadRewardedVideo()
        }
    }

    /**
     * Shows a rewarded video. As with interstitials, readiness is SDK-wide, and a failure goes to
     * onAdLoadFailedBundle.
     */
    override fun showAd(ad: BiddingAd, activity: Activity, callback: RewardedAdListener2) {
        val markup = ad.resolvePayload().orEmpty()
        val id = ad.adUnitId.orEmpty()
        logWarning("[$id" + markup + StringFog.decrypt(""))
        if (IronSource.isRewardedVideoAvailable()) {
            logWarning("[$id" + StringFog.decrypt(""))
            IronSource.showRewardedVideo()
        } else {
            logWarning(StringFog.decrypt(""))
            val extras = rewardedListeners[markup]?.bundle ?: Bundle()
            if (extras.size() == 0) {
                logWarning(markup + StringFog.decrypt(""))
            }
            callback.onAdLoadFailedBundle(extras, AdError.missingView)
        }
    }

    /**
     * These three hooks do nothing. Because removeAd is empty, a map entry is only replaced by a
     * later load of the same payload and is never removed.
     */
    override fun onRankingDataInterstitial(ranking: BidPair, bundle: Bundle) {}
    override fun onRankingData(ranking: BidPair, bundle: Bundle) {}
    override fun removeAd(bidResponse: String) {}

    private val rewardedListeners = HashMap<String, RewardedListener>()
    private val interstitialListeners = HashMap<String, InterstitialListener>()

    /**
     * Converts LevelPlay rewarded events into RewardedAdListener2 calls. The same bundle is passed
     * to every callback and collects revenue data along the way.
     */
    inner class RewardedListener(
        private val callback: RewardedAdListener2?,
        val bundle: Bundle,
    ) : LevelPlayRewardedVideoManualListener {
        // Read once from the bundle in init and used in the log prefix. adUnitId also tags clicks.
        private var adUnitId = ""
        private var adFormat = ""
        private var instanceId = ""
        // Only the first onAdLoadFailed reaches the callback. loadAd5 always creates a new
        // listener, so each load gets one report.
        var isLoadFailureReported = false
        var isAdOpen = false
        // rewardGranted is never reset, so a listener grants at most one reward. closeReported
        // allows one close report.
        var rewardGranted: AtomicBoolean = AtomicBoolean(false)
        var closeReported: AtomicBoolean = AtomicBoolean(false)
        // Reset by onAdClosed, so the next readiness after a close is reported again.
        var readyReported: AtomicBoolean = AtomicBoolean(false)

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adFormat = bundle.getString(StringFog.decrypt(""), "")
            instanceId = bundle.getString(StringFog.decrypt(""), "")
            // Writes a zone id, derived from instanceId, back into the same bundle so every
            // callback carries it.
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(instanceId))
            rewardGranted.set(false)
            closeReported.set(false)
        }

        override fun onAdReady(adInfo: AdInfo?) {
            recordRevenue(adInfo)
            notifyReady()
        }

        // Reports the click through onUserEarnedReward and tracks it against adUnitId.
        override fun onAdClicked(placement: Placement?, adInfo: AdInfo?) {
            log(StringFog.decrypt("") + "$adInfo")
            recordRevenue(adInfo)
            callback?.onUserEarnedReward(bundle)
            AdNetworkTracker.trackClick(adInfo, adUnitId)

            // A click on this network after the reward was granted also counts as the close
            adInfo?.adNetwork?.takeIf {
                // The network name is matched ignoring case. The close fires only if a reward was
                // already granted.
                it.contains(StringFog.decrypt(""), true) && rewardGranted.get()
            }?.also {
                log(StringFog.decrypt(""))
                notifyClosed(adInfo)
            }
        }

        // isAdOpen blocks reloading this payload until the ad closes or fails to show. Revenue
        // goes to AnalyticsTracker, the ad-quality SDK and Adjust.
        override fun onAdOpened(adInfo: AdInfo?) {
            log(StringFog.decrypt(""))
            isAdOpen = true
            markShown(instanceId)
            recordRevenue(adInfo)
            trackAdRevenue(SessionHolder.REWARDED.label, adInfo)
            callback?.onAdLoadedBundle(bundle)
            sendAdQualityRevenue(
                ISAdQualityAdType.REWARDED_VIDEO,
                SessionHolder.REWARDED.label,
                instanceId,
                adInfo,
            )
        }

        override fun onAdClosed(adInfo: AdInfo?) {
            isAdOpen = false
            recordRevenue(adInfo)
            log(StringFog.decrypt(""))
            // If a click already closed the ad through notifyClosed, closeReported is true and
            // onAdShown2 is not sent a second time.
            if (closeReported.compareAndSet(false, true)) callback?.onAdShown2(bundle)
            readyReported.set(false)
        }

        override fun onAdRewarded(placement: Placement, adInfo: AdInfo?) {
            recordRevenue(adInfo)
            notifyReward(placement)
        }

        // Clears isAdOpen so the payload can be loaded again, then forwards the SDK error code and
        // message.
        override fun onAdShowFailed(errorVar: IronSourceError, adInfo: AdInfo?) {
            isAdOpen = false
            recordRevenue(adInfo)
            log(StringFog.decrypt("") + errorVar + " ")
            callback?.onAdLoadFailedBundle(
                bundle,
                AdError(
                    errorVar.errorCode,
                    errorVar.errorMessage
                )
            )
        }

        // Load failures are forwarded through onAdShowFailed, once per listener.
        override fun onAdLoadFailed(errorVar: IronSourceError) {
            log(StringFog.decrypt("") + errorVar.errorMessage)
            if (!isLoadFailureReported) {
                val adError = AdError(errorVar.errorCode, errorVar.errorMessage)
                log(StringFog.decrypt("") + adError)
                callback?.onAdShowFailed(bundle, adError)
                isLoadFailureReported = true
            }
        }

        // A null adInfo leaves the bundle unchanged. Otherwise revenue is stored twice, once as is
        // and once multiplied by 1000, so 0.002 is stored as 0.002 and 2.0. Each later event
        // overwrites these keys.
        fun recordRevenue(adInfo: AdInfo?) {
            val data = adInfo ?: return
            val mediation = data.adNetwork
            val network = AdNetworkTracker.mapNetworkName(mediation)
            SdkManager.logInfo(
                "【$adUnitId$mediation$network"
            )

            val revenue = data.revenue
            bundle.run {
                putDouble(StringFog.decrypt(""), revenue.toDouble())
                putDouble(StringFog.decrypt(""), revenue * 1000)
                putString(StringFog.decrypt(""), data.instanceId ?: "")
                putString(StringFog.decrypt(""), network ?: "")
                putString(StringFog.decrypt(""), mediation ?: "")
            }
        }

        // Called only from the click path. The compareAndSet makes it race-free with onAdClosed.
        private fun notifyClosed(adInfo: AdInfo?) {
            if (closeReported.compareAndSet(false, true)) {
                recordRevenue(adInfo)
                callback?.onAdShown2(bundle)
            }
        }

        // The reward amount and name come from the placement, and only the first reward is
        // delivered.
        private fun notifyReward(placement: Placement) {
            if (rewardGranted.compareAndSet(false, true)) {
                val rewardInfo = RewardInfo2(placement.rewardAmount, placement.rewardName)
                log(StringFog.decrypt("") + rewardInfo + " " + placement)
                callback?.onNativeReward(bundle, rewardInfo)
            }
        }

        // Readiness is reported through onAdClicked2, and the flag is set after the callback.
        fun notifyReady() {
            readyReported.takeIf { !it.get() }?.also { atomic ->
                log(StringFog.decrypt(""))
                callback?.onAdClicked2(bundle)
                atomic.set(true)
            }
        }

        // Every line is prefixed with the format, ad unit, rewarded session value and instance id.
        fun log(message: String) {
            logWarning(
                StringBuilder()
                    .append('[').append(adFormat).append(StringFog.decrypt(""))
                    .append(adUnitId).append(StringFog.decrypt(""))
                    .append(SessionHolder.rewarded()).append(StringFog.decrypt(""))
                    .append(instanceId).append(StringFog.decrypt(""))
                    .append(message)
                    .toString()
            )
        }
    }

    /**
     * Converts LevelPlay interstitial events into FullscreenAdListener calls, using the same
     * bundle for every callback.
     */
    inner class InterstitialListener(private val callback: FullscreenAdListener?, val bundle: Bundle) : LevelPlayInterstitialListener {
        private var adId = ""
        private var adFormat = ""
        var isLoadFailureReported = false
        var isShowing = false
        private var placementName = ""

        init {
            adFormat = bundle.getString(StringFog.decrypt(""), "")
            adId = bundle.getString(StringFog.decrypt(""), "")
            placementName = bundle.getString(StringFog.decrypt(""), "")
            // The bundle is logged once, when the listener is created.
            BundleLogger.logBundle(placementName, ZoneIdNormalizer, placementName, bundle, StringFog.decrypt(""))
        }

        /**
         * The ad being ready is reported through onAdCachedNative.
         */
        override fun onAdReady(adInfo: AdInfo?) {
            log(StringFog.decrypt(""))
            recordRevenue(adInfo)
            callback?.onAdCachedNative(bundle)
        }

        /**
         * The click is reported through onDisplayedBundle and tracked against adFormat. The
         * rewarded listener tracks clicks against its ad unit id instead.
         */
        override fun onAdClicked(adInfo: AdInfo?) {
            recordRevenue(adInfo)
            log(StringFog.decrypt(""))
            callback?.onDisplayedBundle(bundle)
            AdNetworkTracker.trackClick(adInfo, adFormat)
        }

        /**
         * A successful show sets isShowing and sends revenue to AnalyticsTracker, an
         * AdNetworkTracker impression, the ad-quality SDK and Adjust.
         */
        override fun onAdShowSucceeded(adInfo: AdInfo?) {
            log(StringFog.decrypt(""))
            isShowing = true
            markShown(placementName)
            recordRevenue(adInfo)
            callback?.onAdPending(bundle)
            trackAdRevenue(SessionHolder.INTERSTITIAL.label, adInfo)
            adInfo?.let { AdNetworkTracker.trackImpression(it, adFormat) }

            sendAdQualityRevenue(
                ISAdQualityAdType.INTERSTITIAL,
                SessionHolder.INTERSTITIAL.label,
                placementName,
                adInfo,
            )
        }

        /**
         * Only logs; the shown state is handled in onAdShowSucceeded.
         */
        override fun onAdOpened(adInfo: AdInfo?) {
            log(StringFog.decrypt(""))
        }

        /**
         * Clears isShowing so the payload can be loaded again.
         */
        override fun onAdShowFailed(errorVar: IronSourceError, adInfo: AdInfo?) {
            isShowing = false
            recordRevenue(adInfo)
            log(StringFog.decrypt("") + errorVar.errorMessage)
            callback?.onAdFetchedFailed(bundle, AdError(errorVar.errorCode, errorVar.errorMessage))
        }

        /**
         * The close is reported through onAdStartedBundle.
         */
        override fun onAdClosed(adInfo: AdInfo?) {
            isShowing = false
            recordRevenue(adInfo)
            log(StringFog.decrypt(""))
            callback?.onAdStartedBundle(bundle)
        }

        /**
         * Load failures go to onAdFetchError, at most once per listener.
         */
        override fun onAdLoadFailed(errorVar: IronSourceError) {
            log(StringFog.decrypt("") + errorVar.errorMessage)
            if (!isLoadFailureReported) {
                val adError = AdError(errorVar.errorCode, errorVar.errorMessage)
                log(StringFog.decrypt("") + adError)
                callback?.onAdFetchError(bundle, adError)
                isLoadFailureReported = true
            }
        }

        /**
         * Same writes as the rewarded recordRevenue, with the same ×1000 second value, but the log
         * line uses adFormat.
         */
        fun recordRevenue(adInfo: AdInfo?) {
            val data = adInfo ?: return
            val mediation = data.adNetwork
            val network = AdNetworkTracker.mapNetworkName(mediation)
            SdkManager.logInfo(
                "【$adFormat$mediation$network"
            )

            val revenue = data.revenue
            bundle.apply {
                putDouble(StringFog.decrypt(""), revenue.toDouble())
                putDouble(StringFog.decrypt(""), revenue * 1000)
                putString(StringFog.decrypt(""), data.instanceId ?: "")
                putString(StringFog.decrypt(""), network ?: "")
                putString(StringFog.decrypt(""), mediation ?: "")
            }
        }

        fun log(message: String) {
            logWarning(
                StringBuilder()
                    .append('[').append(adId).append(StringFog.decrypt(""))
                    .append(adFormat).append(StringFog.decrypt(""))
                    .append(SessionHolder.interstitial()).append(StringFog.decrypt(""))
                    .append(placementName).append(StringFog.decrypt(""))
                    .append(message)
                    .toString()
            )
        }
    }

    /**
     * The flag is set before the callback, so a call to initialize made from the callback returns
     * 1 at once.
     */
    private fun notifyInitialized(callback: InitCallback) {
        logWarning(StringFog.decrypt("") + sdkVersion)
        isInitialized = true
        callback.onResult(1)
    }

    /**
     * Does nothing when adInfo is null. The currency field holds the format label passed in, and
     * the name holds the ad network.
     */
    private fun trackAdRevenue(adFormat: String, adInfo: AdInfo?) {
        adInfo ?: return
        val productInfo = ProductInfo()
        productInfo
            .setLabel(adInfo.adUnit)
            .setPrice(adInfo.revenue.toDouble())
            .setCurrency(adFormat)
            .setUrl(StringFog.decrypt(""))
            .setType(StringFog.decrypt(""))
            .setName(adInfo.adNetwork)
        AnalyticsTracker.getInstance().trackEvent(productInfo)
    }

    /**
     * Sends revenue to the IronSource ad-quality SDK as self-mediated, then to Adjust. A null
     * adInfo is logged and nothing is sent.
     */
    private fun sendAdQualityRevenue(
        adQualityAdType: ISAdQualityAdType,
        adFormat: String,
        placement: String,
        adInfo: AdInfo?,
    ) {
        if (adInfo == null) {
            logWarning(adFormat + StringFog.decrypt(""))
            return
        }

        val revenue = adInfo.revenue
        ISAdQualityCustomMediationRevenue.Builder()
            .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
            .setAdType(adQualityAdType)
            .setPlacement(placement)
            .setRevenue(revenue)
            .also { IronSourceAdQuality.getInstance().sendCustomMediationRevenue(it.build()) }
        logWarning(adFormat + StringFog.decrypt("") + revenue)

        AdjustAdRevenue(StringFog.decrypt("")).apply {
            setRevenue(revenue, StringFog.decrypt(""))
            setAdRevenueNetwork(adInfo.adNetwork)
            setAdRevenueUnit(adInfo.adUnit)
            setAdRevenuePlacement(adInfo.instanceId)
            Adjust.trackAdRevenue(this)
        }
    }

    companion object {
        private var instance: IronSourceAdapter? = null

        /**
         * Synchronized on the companion, so concurrent first calls create one adapter. The sdk
         * argument is ignored once an instance exists.
         */
        @Synchronized
        fun getInstance(sdk: SdkContext): IronSourceAdapter {
            if (peekInstance() == null) {
                setInstance(IronSourceAdapter(sdk))
            }
            return peekInstance() as IronSourceAdapter
        }

        private fun setInstance(instance: IronSourceAdapter) {
            this.instance = instance
        }

        /**
         * Not synchronized, and returns null until getInstance has run once.
         */
        fun peekInstance(): IronSourceAdapter? {
            return this.instance
        }
    }

}
