/*
 * Connects a Tex ad SDK to the mediation layer's rewarded and interstitial flows. initialize sets
 * the SDK's dependency providers and starts it with a config string read from the init extras.
 * loadAd4 and loadAd5 each create a Tex ad for a resolved bid payload, store the ad and a wrapping
 * listener in maps keyed by that payload, and start loading; the matching showAd looks both up by
 * the same key and shows the ad only when it is ready. The inner listener classes turn Tex
 * callbacks into host listener calls, passing along one Bundle per load that they fill with price
 * and network data once the ad loads. The companion keeps a single adapter instance and a one-time
 * probe of whether the SDK can be reached.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.texad.android.SdkInitializationListener
import com.texad.android.TexSdk
import com.texad.android.adapter.DependentInterface
import com.texad.android.api.TexInterstitialAd
import com.texad.android.api.TexRewardedAd
import com.texad.android.api.ab.KwaiAbConfig
import com.texad.android.api.ab.ShareitAbConfig
import com.texad.android.api.error.TexError
import com.texad.android.api.listener.TexInterstitialAdListener
import com.texad.android.api.listener.TexRewardAdListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private; instances come from InstanceHolder.getInstance, which creates one on
 * the first call and returns that same object afterwards.
 */
class TexAdapter private constructor(sdk: SdkContext) : AbstractAdComponent(sdk), AdCallbacks.RewardedAdCallback2 ,AdCallbacks.RewardedAdCallback{

    /**
     * Keyed by the resolved bid payload string. An entry is written when a load starts and
     * overwritten in onAdLoaded, and it is removed only through removeAd.
     */
    private val rewardedAds = HashMap<String, TexRewardedAd?>()

    private val interstitialAds = HashMap<String, TexInterstitialAd?>()

    /**
     * Listeners stay in the map after their load finishes, because loadAd5 reads the previous
     * listener's showing flag before it replaces that listener.
     */
    private val rewardedListeners = HashMap<String, RewardedListener?>()

    private val interstitialListeners = HashMap<String, InterstitialListener?>()

    /**
     * Built by StringAppender from a prefix and the SDK version name, so it changes whenever the
     * SDK version changes.
     */
    override val adapterVersion: String
        get() = StringAppender.appendDecrypted("", java.lang.StringBuilder(), TexSdk.getVersionName()).toString()

    override val sdkVersion: String
        get() = TexSdk.getVersionName()

    /**
     * Passes the lost-bid payload to the rewarded ad stored under the second adapter's resolved
     * payload. Nothing happens if any link in the chain is null or if no ad is stored under that
     * key.
     */
    override fun onRankingData(ranking: BidPair, payload: Bundle) {
       val bId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()
         bId?.let {
             rewardedAds[it]?.failedBid(payload)
         }

    }

    /**
     * Does the same as onRankingData, but looks the key up in the interstitial map.
     */
    override fun onRankingDataInterstitial(ranking: BidPair, payload: Bundle) {

        val bId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()
        bId?.let {
            interstitialAds[it]?.failedBid(payload)
        }
    }

    /**
     * The callback receives 1 for success and 0 for failure. If the SDK already reports that it
     * initialized, 1 is returned at once and none of the setup below runs again.
     */
    override fun initialize(env: InitParameters, context: Context?, callback: InitCallback) {
        val b = TexSdk.isInitSuccess()
        if (b) {
            callback.onResult(1)
            return
        }
        // The elvis turns a missing value into "", so the isNullOrEmpty check rejects both an
        // absent and an empty config with 0, before the SDK is touched.
        val adSourceConfig = env.extras.getString(StringFog.decrypt(""))?:""
        if (adSourceConfig.isNullOrEmpty()) {
            logWarning(StringFog.decrypt(""))
            callback.onResult(0)
            return
        }
        logWarning(StringFog.decrypt("") + adSourceConfig + "]")
        // The application context is used when a context is given, and SdkManager.appContext
        // otherwise. The !! in the init call throws if both are null.
        val ctx = if (context != null) context.applicationContext else SdkManager.appContext
        val dependentInterface = DependentInterface(
            ApplicationInfoProvider(),
            LogUtilsAdapter(),
            ClockProvider(),
            FileProvider(),
            TexHttpClientProvider(),
            DeviceIdentity(),
            NetworkTypeProvider(),
            LocationProvider(),
            AppUtilsImpl(),
            AppActivateProvider(),
            TexConfigureFactory(),
            SharedPreferencesFactory(),
            TimeUtilsAdapter(),
            ThreadProvider(),
            StorageProvider(),
            PermissionProvider(),
            ThreadPoolProvider(),
            TexUserAgentProvider()
        )
        // The providers are installed before TexSdk.init runs, so they are already in place during
        // initialization.
        TexSdk.setDependentInterface(dependentInterface)
        // The callback is answered from this listener and not on return. It gets 0 with the logged
        // message on failure, or 1 on success.
        TexSdk.init(ctx!!, adSourceConfig, object : SdkInitializationListener {
            override fun failure(errorMsg: String) {
                logWarning(StringFog.decrypt("") + errorMsg)
                callback.onResult(0)
            }

            override fun successful() {
                val prefix = StringFog.decrypt("")
                logWarning(prefix + TexSdk.getVersionName())
                callback.onResult(1)
            }

        })
    }

    /**
     * The rewarded map is checked first, and the interstitial map only when the rewarded map holds
     * no non-null ad for the key. If a key is in both maps, one call removes only the rewarded
     * entry. The listener maps are not touched here.
     */
    override fun removeAd(bidResponse: String) {

        if (rewardedAds[bidResponse] != null) {
            rewardedAds.remove(bidResponse)
        } else if(interstitialAds[bidResponse] != null){
            interstitialAds.remove(bidResponse)
        }
    }

    /**
     * A null payload becomes "", so every payload that fails to resolve shares the "" key in all
     * four maps.
     */
    override fun loadAd4(responseParameters: BiddingAd, context: Context, listener: FullscreenAdListener) {
        val bId = responseParameters.resolvePayload()?:""
        val payload = Bundle()
        payload.putString(AdBundleHelper.putAdUnitId(responseParameters, payload, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        payload.putString(StringFog.decrypt(""), bId)
        val l = interstitialListeners[bId]
        // Rejects the load with configError while the earlier listener for this key is marked
        // showing and isRecentlyShown returns true for the key. This stops a displayed ad from
        // being replaced in the maps.
        if(l != null && isRecentlyShown(bId, l.showing)){
            logDebug(StringAppender.appendDecrypted("", java.lang.StringBuilder() , bId).append(StringFog.decrypt("")).toString())
            listener.onAdFetchError(payload, AdError.configError)
            return
        }
        // A fresh listener replaces any earlier one for the key. Resetting loadFailureReported
        // lets the first onAdLoadFailed of this load reach the host.
        val internalListener = InterstitialListener(listener, payload)
        internalListener.bidId = responseParameters.getAdProviderName()
        interstitialListeners[bId] = internalListener
        internalListener.loadFailureReported = false
        internalListener.logWarning(StringFog.decrypt("") + context)
        // The ad is stored before the listener is attached and load is called, so showAd can find
        // it while loading is still in progress; readiness is checked there.
        val interstitialAd = TexInterstitialAd(bId, context)
        interstitialAds[bId] = interstitialAd
        interstitialAd.addAdListener(internalListener)
        // The error field holds the bid-failure and rate thresholds. When it is present, both AB
        // config objects are set before load; when it is absent, only a debug line is written.
        val parameters = responseParameters.error
        if(parameters != null){
            interstitialAd.setABConfig(KwaiAbConfig(parameters.kBidFailFloorPrice, parameters.kBidFailImpRate, parameters.kBidSucCRate, parameters.kBidFailCRate),
                ShareitAbConfig(parameters.siBidFailFloorPrice, parameters.siBidFailImpRate, parameters.siBidSucCRate, parameters.siBidFailCRate))
        } else {
            internalListener.logDebug(StringFog.decrypt(""))
        }
        interstitialAd.load()
    }

    /**
     * Looks up the ad and listener with the same resolved-payload key that loadAd4 used, so a
     * payload that resolves differently between load and show finds nothing.
     */
    override fun showAd(responseParameters: BiddingAd, activity: Activity, listener: FullscreenAdListener) {
         val bId = responseParameters.resolvePayload()?:""
         val adUnitId = responseParameters.adUnitId ?:""
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId), bId).append(StringFog.decrypt("")).toString())
        val interstitialAd = interstitialAds[bId]
        val internalListener = interstitialListeners[bId]

        // Without a stored listener an empty Bundle is used, and the size check below logs that
        // case.
        var extBundle = internalListener?.bundle?:Bundle()

        if(extBundle.size() == 0){
            logWarning(StringAppender.appendDecrypted("", java.lang.StringBuilder(), bId).append(StringFog.decrypt("")).toString())
        }

        // Shows only a stored ad whose isReady is true. With no stored ad the host gets
        // adapterNotFound; with a stored ad that is not ready it gets adNotReady.
        if (interstitialAd != null&&interstitialAd.isReady){
            interstitialAd.show(activity)
        } else {
            logWarning(LogFormatter.bracket('[', adUnitId).append(StringFog.decrypt("")).toString())
            var bmo = if (interstitialAd == null )AdError.adapterNotFound  else AdError.adNotReady
            listener.onAdFetchedFailed(extBundle, bmo)
        }

    }

    /**
     * Follows loadAd4 step by step for rewarded ads, but reports a rejected load through
     * onAdShowFailed instead of onAdFetchError.
     */
    override fun loadAd5(responseParameters: BiddingAd, context: Context, listener: RewardedAdListener2) {
        val bId = responseParameters.resolvePayload()?:""
        var payload = Bundle()
        payload.putString(AdBundleHelper.putAdUnitId(responseParameters, payload, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        payload.putString(StringFog.decrypt(""), bId)
        val l = rewardedListeners[bId]
        if(l != null && isRecentlyShown(bId, l.showing)){
            logDebug(StringAppender.appendDecrypted("", java.lang.StringBuilder() , bId).append(StringFog.decrypt("")).toString())
            listener.onAdShowFailed(payload, AdError.configError)
            return
        }
        val internalListener = RewardedListener(listener, payload)
        internalListener.bidId = responseParameters.getAdProviderName()
        rewardedListeners[bId] = internalListener
        internalListener.loadFailureReported = false
        val rewardedAd = TexRewardedAd(bId, context)
        rewardedAds[bId] = rewardedAd
        rewardedAd.addAdListener(internalListener)

        internalListener.logWarning(StringFog.decrypt("") + context)

        val parameters = responseParameters.error
        if(parameters != null){
            rewardedAd.setABConfig(KwaiAbConfig(parameters.kBidFailFloorPrice, parameters.kBidFailImpRate, parameters.kBidSucCRate, parameters.kBidFailCRate),
                ShareitAbConfig(parameters.siBidFailFloorPrice, parameters.siBidFailImpRate, parameters.siBidSucCRate, parameters.siBidFailCRate))
        } else {
            internalListener.logDebug(StringFog.decrypt(""))
        }

        rewardedAd.load()
    }

    /**
     * Works like the interstitial showAd, but uses the rewarded maps and reports failure through
     * onAdLoadFailedBundle.
     */
    override fun showAd(responseParameters: BiddingAd, activity: Activity, listener: RewardedAdListener2) {
        val bId = responseParameters.resolvePayload()?:""
        val adUnitId = responseParameters.adUnitId
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId ?:""), bId).append(StringFog.decrypt("")).toString())
        val rewardedAd = rewardedAds[bId]
        val internalListener = rewardedListeners[bId]
        var extBundle = internalListener?.bundle?:Bundle()

        if(extBundle.size() == 0){
            logWarning(StringAppender.appendDecrypted("", java.lang.StringBuilder(), bId).append(StringFog.decrypt("")).toString())
        }

        if (rewardedAd != null&&rewardedAd.isReady){
            rewardedAd.show(activity)
        } else {
            logWarning(StringFog.decrypt(""))
            var bmo = if (rewardedAd == null )AdError.adapterNotFound  else AdError.adNotReady
            listener.onAdLoadFailedBundle(extBundle, bmo)
        }

    }

    /**
     * The bundle belongs to one load. It is passed to every host callback and returned to showAd
     * as extBundle, so values written in onAdLoaded are visible in every later callback.
     */
    inner class InterstitialListener(private val listener: FullscreenAdListener, val bundle: Bundle) :
        TexInterstitialAdListener {
        /**
         * Stays null until onAdLoaded; sendBidEvent turns a null price into an ecpm of 0.0.
         */
        private var price: Double? = null
        var bidId: String? = null
        private var adUnitId: String = ""
        private var placement: String = ""
        private var zoneKey: String = ""
        /**
         * Limits each load to at most one fetch error sent to the host, even if the SDK calls
         * onAdLoadFailed more than once.
         */
        var loadFailureReported: Boolean = false
        /**
         * True from onAdShowed until onAdHidden or onAdShowFailed; loadAd4 reads it to refuse a
         * reload for the same key.
         */
        var showing: Boolean = false
        var bidder = false

        /**
         * Reads three values from the bundle, defaulting to "", and writes the normalized zone
         * UUID of zoneKey back into the same bundle. Later callbacks therefore carry it too.
         */
        init {
            adUnitId = bundle.getString(StringFog.decrypt(""),"")
            placement = bundle.getString(StringFog.decrypt(""),"")
            zoneKey = bundle.getString(StringFog.decrypt(""),"")
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneKey))
        }

        override fun onAdClicked(ad: TexInterstitialAd) {
            logWarning(StringFog.decrypt("") + interstitialAds[zoneKey])
            listener.onDisplayedBundle(bundle)
        }
        override fun onAdHidden(ad: TexInterstitialAd) {
            showing = false
            logWarning(StringFog.decrypt("") + interstitialAds[zoneKey])
            listener.onAdStartedBundle(bundle)
        }

        override fun onAdLoadFailed(zoneID: String, error: TexError) {

            if (!loadFailureReported) {
                val bmo = AdError(error.getErrorCode(), error.getErrorMsg())
                logWarning(StringFog.decrypt("") + bmo)
                listener.onAdFetchError(
                    bundle,
                    bmo
                )
                loadFailureReported = true
            }
        }

        /**
         * Saves the price before the host is notified, and stores the loaded ad object under
         * zoneKey, replacing the one created in loadAd4.
         */
        override fun onAdLoaded(ad: TexInterstitialAd) {
            price = ad.price
            bundle.putDouble(StringFog.decrypt(""), ad.price)
            bundle.putDouble(StringFog.decrypt(""), ad.ecpm)
            bundle.putString(StringFog.decrypt(""), ad.adSystem)
            bundle.putString(StringFog.decrypt(""), ad.texNetworkName)

            interstitialAds[zoneKey] = ad
            logWarning(StringFog.decrypt("") + interstitialAds[zoneKey].toString()+ " ")
            listener.onAdCachedNative(bundle)
        }

        /**
         * Sets showing and calls markShown before notifying the host, so a load the host starts
         * from this callback already sees the show. The bid event goes out afterwards, with the
         * interstitial label.
         */
        override fun onAdShowed(ad: TexInterstitialAd) {
            logWarning(StringFog.decrypt("") + interstitialAds[zoneKey])
            showing = true
            this@TexAdapter.markShown(zoneKey)
            listener.onAdPending(bundle)
            sendBidEvent(adUnitId,price,SessionHolder.INTERSTITIAL.label,bidId,bidder)
        }

        /**
         * Clears showing so that a later load for the same key is not blocked by the check in
         * loadAd4.
         */
        override fun onAdShowFailed(zoneID: String, error: TexError) {
            showing = false
            logWarning(StringFog.decrypt(""))
            listener.onAdFetchedFailed(
                bundle,
                AdError(error.getErrorCode(), error.getErrorMsg())
            )
        }

        /**
         * Prefixes each message with placement, ad unit id, format and key, so log lines from
         * concurrent ads can be told apart.
         */
        fun logDebug(msg: String) {
            this@TexAdapter.logDebug(LogFormatter.bracket('[').append(placement).append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt("")).append(SessionHolder.INTERSTITIAL).append(StringFog.decrypt("")).append(zoneKey).append(StringFog.decrypt("")).append(msg).toString())
        }

        fun logWarning(msg: String) {
            this@TexAdapter.logWarning(LogFormatter.bracket('[').append(placement).append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt("")).append(SessionHolder.INTERSTITIAL).append(StringFog.decrypt("")).append(zoneKey).append(StringFog.decrypt("")).append(msg).toString())
        }
    }

    /**
     * Mirrors InterstitialListener for rewarded ads. It adds guards so that the reward and the
     * close are each delivered to the host at most once per listener.
     */
    inner class RewardedListener(
        private val listener: RewardedAdListener2,
        val bundle: Bundle
    ) : TexRewardAdListener {

        /**
         * The compareAndSet calls in dispatchClose and dispatchReward flip these flags once. A new
         * listener is built for every load, so the guards start fresh each time.
         */
        var rewardDispatched = AtomicBoolean(false)
        var closeDispatched = AtomicBoolean(false)
        private var price: Double? = null
        var loadFailureReported: Boolean = false
        var showing: Boolean = false
        var bidder = false


        private var adUnitId: String = ""
        private var placement: String = ""
        private var requestId: String = ""

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""),"")
            placement = bundle.getString(StringFog.decrypt(""),"")
            requestId = bundle.getString(StringFog.decrypt(""), "")
            // Gives price an initial value from the bundle; onAdLoaded overwrites it with the ad's
            // price.
            price = BundleReader.getDoubleValue("", bundle)

            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(requestId))
            rewardDispatched.set(false)
            closeDispatched.set(false)
        }

        var bidId: String? = null
        override fun onAdClicked(ad: TexRewardedAd) {
            logWarning(StringFog.decrypt(""))
            listener.onUserEarnedReward(bundle)
        }

        /**
         * Goes through dispatchClose, so repeated hide callbacks produce only one close
         * notification.
         */
        override fun onAdHidden(ad: TexRewardedAd) {
            logWarning(StringFog.decrypt("") + rewardedAds[requestId])
            dispatchClose()
        }

        /**
         * Every failure is logged, but only the first one per load is forwarded, gated by
         * loadFailureReported.
         */
        override fun onAdLoadFailed(zoneID: String, error: TexError) {
            logWarning(StringFog.decrypt("") + error.getErrorMsg())
            if (!loadFailureReported) {
                val bmo = AdError(
                    error.getErrorCode(), error.getErrorMsg()
                )
                this@TexAdapter.logWarning(StringFog.decrypt("") + bmo)
                listener.onAdShowFailed(bundle, bmo)
                loadFailureReported = true
            }
        }

        /**
         * Saves the price and stores the loaded ad under requestId before the host hears about the
         * load.
         */
        override fun onAdLoaded(ad: TexRewardedAd) {
            price = ad.price
            bundle.putDouble(StringFog.decrypt(""), ad.price)
            bundle.putDouble(StringFog.decrypt(""), ad.ecpm)
            bundle.putString(StringFog.decrypt(""), ad.adSystem)
            bundle.putString(StringFog.decrypt(""), ad.texNetworkName)

            rewardedAds[requestId] = ad
            logWarning(StringFog.decrypt("") + rewardedAds[requestId].toString())
            listener.onAdClicked2(bundle)
        }

        override fun onAdShowFailed(zoneID: String, error: TexError) {
            showing = false
            logWarning(StringFog.decrypt(""))
            listener.onAdLoadFailedBundle(
                bundle,
                AdError(
                    error.getErrorCode(),
                    error.getErrorMsg()
                )
            )
        }

        /**
         * Marks the ad as shown before notifying the host, then sends the bid event with the
         * rewarded label.
         */
        override fun onAdShowed(ad: TexRewardedAd) {
            logWarning(StringFog.decrypt(""))
            showing = true
            this@TexAdapter.markShown(requestId)
            listener.onAdLoadedBundle(bundle)
            sendBidEvent(adUnitId,price,SessionHolder.REWARDED.label,bidId,bidder)
        }

        /**
         * Builds a reward with amount 0. dispatchReward forwards only the first reward for this
         * listener.
         */
        override fun onUserRewarded(ad: TexRewardedAd) {
            val ngReward = RewardInfo2(0, StringFog.decrypt(""))
            logWarning(StringFog.decrypt("") + ngReward)
            dispatchReward(ngReward)
        }

        /**
         * Video start and completion are only logged; no host callback is made.
         */
        override fun onVideoComplete(ad: TexRewardedAd) {
            logWarning(StringFog.decrypt(""))
        }

        override fun onVideoStart(ad: TexRewardedAd) {
            logWarning(StringFog.decrypt(""))
        }

        /**
         * On the first call it clears showing and notifies the host; later calls do nothing.
         */
        private fun dispatchClose() {
            if (closeDispatched.compareAndSet(false, true)) {
                showing = false
                listener.onAdShown2(bundle)
            }
        }

        private fun dispatchReward(reward: NativeReward) {
            if (rewardDispatched.compareAndSet(false, true)) {
                listener.onNativeReward(bundle, reward)
            }
        }

        fun logDebug(msg: String) {
            this@TexAdapter.logDebug(
                LogFormatter.bracket('[').append(placement).append(StringFog.decrypt("")).append(adUnitId)
                    .append(StringFog.decrypt("")).append(SessionHolder.REWARDED).append(StringFog.decrypt(""))
                    .append(requestId).append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        fun logWarning(msg: String) {
            this@TexAdapter.logWarning(
                LogFormatter.bracket('[').append(placement).append(StringFog.decrypt("")).append(adUnitId)
                    .append(StringFog.decrypt("")).append(SessionHolder.REWARDED).append(StringFog.decrypt(""))
                    .append(requestId).append(StringFog.decrypt("")).append(msg).toString()
            )
        }
    }

    /**
     * getInstance(sdk) is synchronized. After the first call it ignores its argument and returns
     * the instance created first.
     */
    companion object InstanceHolder {
        private var instance: TexAdapter? = null

        private val sdkStarted = AtomicBoolean(false)

        /**
         * Set to true only after the version probe in initSdk returns without throwing, so it
         * records whether the SDK classes could be called.
         */
        private var rewardShowing = false

        private fun setRewardShowing(value: Boolean) {
            rewardShowing = value
        }

        private fun isRewardShowing(): Boolean {
            return rewardShowing
        }

        private fun getInstance(): TexAdapter?{
            return instance
        }

        private fun setInstance(adapter: TexAdapter?) {
            instance = adapter
        }

        @Synchronized
        fun getInstance(sdk: SdkContext): TexAdapter {
            if (getInstance() == null) {
                setInstance(TexAdapter(sdk))
            }
            return getInstance()!!
        }

        // Probes that the Tex SDK classes are present; runs only once.
        fun initSdk():Boolean{
            // The probe is not retried after a failure. Because sdkStarted stays true, initSdk
            // then returns false for the rest of the process.
            if (sdkStarted.compareAndSet(false, true)) {
                try {
                    TexSdk.getVersionName()
                    setRewardShowing(true)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    SdkManager.logError(StringFog.decrypt("") + throwable.message, StringFog.decrypt(""))
                }
            }
            return isRewardShowing()
        }

        /**
         * Calls TexSdk.onUserCloseAd only when the probe succeeded, so the call is skipped when
         * the SDK could not be reached.
         */
        fun notifyUserClosedAd() {
            if (initSdk()) {
                TexSdk.onUserCloseAd()
            }
        }
    }


    /**
     * A price that is null or not above zero gives an ecpm of 0.0; for example 1.25 stays 1.25 and
     * -0.5 becomes 0.0. ext goes into the currency field, adNetworkName is the listener's bidId,
     * and the type depends on bidder.
     */
    private fun sendBidEvent(adUnitId: String?, price: Double?, ext: String?, adNetworkName: String?, bidder: Boolean) {
        var ecpm = 0.0
        if (price != null && !(price <= 0)) {
            ecpm = price
        }
        val productInfo = ProductInfo()
        productInfo.setLabel(adUnitId)
        productInfo.setPrice(ecpm.toDouble())
        productInfo.setCurrency(ext)
        productInfo.setUrl(StringFog.decrypt(""))
        productInfo.setType(StringFog.decrypt(if (bidder) "" else ""))
        productInfo.setName(adNetworkName)
        AnalyticsTracker.getInstance().trackEvent(productInfo)
    }
}
