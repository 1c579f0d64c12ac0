/*
 * Wraps the Google Mobile Ads app open format behind the SDK's ad component interface, as one
 * adapter shared by the whole process. initialize starts MobileAds and records the adapter state
 * it reports. loadAd2 builds a Bundle of ad details from a BiddingAd, registers an
 * AppOpenLoadCallback under the resolved payload, and starts AppOpenAd.load with that payload as
 * the ad unit. The callback stores each loaded ad in appOpenAds, writes revenue and network fields
 * into its Bundle, and relays load, show, click, impression and dismiss events to the
 * RewardedAdListener. showAd shows a stored ad, or else reports onAdLoadFailed with the Bundle of
 * the registered callback.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

/**
 * Adapter for AdMob App Open ads
 */
class AdMobAppOpenAdapter private constructor(sdk: SdkContext) :
    AbstractAdComponent(sdk), AdCallbacks.AppOpenAdCallback {

    /**
     * Holds the single adapter and adapterState. notifyInitStatus overwrites adapterState, and
     * initialize compares it with the name of READY so it can skip starting MobileAds again.
     */
    companion object InstanceHolder {
        private var instance: AdMobAppOpenAdapter? = null
        var adapterState: String? = null

        /**
         * Synchronized so that two threads calling at the same time create only one adapter. The
         * sdk argument is used only by the first call.
         */
        @Synchronized
        fun getInstance(sdk: SdkContext): AdMobAppOpenAdapter {
            if (instance == null) {
                instance = AdMobAppOpenAdapter(sdk)
            }
            return instance!!
        }
    }

    /**
     * Keyed by resolved payload. A newer load for the same payload replaces the entry, so only the
     * latest callback's showing flag is checked.
     */
    private val loadCallbacks: HashMap<String, AppOpenLoadCallback> = HashMap()
    /**
     * AppOpenLoadCallback writes entries under the adUnitId read from its bundle, while showAd
     * reads by payload. A lookup therefore succeeds only when those two strings are equal.
     */
    private val appOpenAds: HashMap<String, AppOpenAd> = HashMap()

    override val adapterVersion: String
        get() = "" + MobileAds.getVersion()

    /**
     * Initializes this AdMob App Open Adapter.
     */
    override fun initialize(
        parameters: InitParameters,
        context: Context?,
        listener: InitCallback
    ) {
        // Returns result 1 only after an earlier init callback has set adapterState to READY.
        // Calls made before that callback arrives start MobileAds.initialize again.
        if (adapterState == AdapterStatus.State.READY.name) {
            return listener.onResult(1)
        }
        // Uses the application context of the given Context, so the adapter does not keep an
        // Activity. With a null Context it falls back to SdkManager.appContext.
        val appContext = if (context != null) context.applicationContext else SdkManager.appContext
        try {
            this.logWarning(StringFog.decrypt(""))
            MobileAds.initialize(
                appContext
            ) { status: InitializationStatus -> notifyInitStatus(listener, status) }
        } catch (e: Throwable) {
            this.logWarning(StringFog.decrypt("") + e.message)
            listener.onResult(0)
        }
    }

    /**
     * Walks every adapter in the status map, so adapterState ends up as the state of the last key
     * iterated. With an empty map, adapterState keeps its old value. Result 1 is sent whatever the
     * states are.
     */
    private fun notifyInitStatus(r: InitCallback, status: InitializationStatus) {
        val adapterStatusMap = status.adapterStatusMap
        for (key in adapterStatusMap.keys) {
            val adapterStatus = adapterStatusMap[key]
            // toString of the state enum gives its name, which is why it can be compared with
            // READY's name.
            adapterState = adapterStatus?.initializationState?.toString()
            this.logWarning(
                String.format(
                    StringFog.decrypt(""),
                    key,
                    adapterStatus!!.description,
                    adapterStatus.latency
                )
            )
            if (adapterState == AdapterStatus.State.READY.name) {
                this@AdMobAppOpenAdapter.logWarning(StringFog.decrypt("") + adapterState)
            }
        }
        this@AdMobAppOpenAdapter.logWarning(StringFog.decrypt("") + this@AdMobAppOpenAdapter.sdkVersion)
        r.onResult(1)
    }

    /**
     * Loads the AppOpen ad.
     */
    override fun loadAd2(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener
    ) {
        // A null payload becomes the empty string, which then serves both as the ad unit passed to
        // load and as the map key.
        val payload = responseParameters.resolvePayload() ?: ""
        val bundle = Bundle()
        // The helpers are nested and all share the same bundle. Each result feeds the next call,
        // and the string returned by putAdDetails becomes the key under which the bid price is
        // stored.
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters,
                bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters,
                    bundle,
                    AdBundleHelper.putAdUnitId(
                        responseParameters,
                        bundle,
                        StringFog.decrypt(""),
                        ""
                    ), ""
                ), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), payload)
        val loadCallback = loadCallbacks[payload]
        // Refuses a new load while the previous callback for this payload is on screen.
        // configError goes out through onAdFailedToShow with the fresh bundle.
        if (loadCallback != null && loadCallback.isShowing()) {
            this@AdMobAppOpenAdapter.logDebug(StringFog.decrypt(""))
            return listener.onAdFailedToShow(bundle, AdError.configError)
        }
        val newCallback = AppOpenLoadCallback(listener, bundle)
        this@AdMobAppOpenAdapter.loadCallbacks[payload] = newCallback
        // Clears the guard so that the first load failure of this request is forwarded.
        newCallback.setLoadFailed(false)
        newCallback.log("$payload" + StringFog.decrypt("") + context)
        // Loading is asynchronous; newCallback receives either onAdLoaded or onAdFailedToLoad.
        AppOpenAd.load(
            context,
            payload,
            AdRequest.Builder().build(),
            newCallback
        )
    }

    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener
    ) {
        val payload = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        this@AdMobAppOpenAdapter.logWarning(
            StringAppender.appendDecrypted(
                "",
                LogFormatter.bracket('[', adUnitId),
                payload
            ).append(StringFog.decrypt("")).toString()
        )
        val appOpenAd = appOpenAds[payload]
        if (appOpenAd != null) {
            appOpenAd.show(activity)
            return
        }
        this@AdMobAppOpenAdapter.logWarning(LogFormatter.bracket('[', adUnitId).append(StringFog.decrypt("")).toString())
        val loadCallback = loadCallbacks[payload]
        // Falls back to an empty Bundle when no load was registered. A size of 0 then triggers the
        // extra warning below.
        val extras = loadCallback?.getBundle() ?: Bundle()
        if (extras.size() == 0) {
            this@AdMobAppOpenAdapter.logWarning(StringAppender.appendDecrypted("", StringBuilder(), payload).append(StringFog.decrypt("")).toString())
        }
        // Every show that finds no stored ad ends here with missingView, reported through
        // onAdLoadFailed.
        listener.onAdLoadFailed(extras, AdError.missingView)
    }

    override fun removeAd(bidResponse: String) {

    }

    override fun onRanking(ranking: BidPair) {
        // nothing to do here
    }

    /**
     * Called only from trackLoadedAd when paid is true. The format label goes into the currency
     * field and the network name into the name field before the event goes to the AnalyticsTracker
     * singleton.
     */
    private fun trackRevenue(
        zoneId: String,
        revenue: Double,
        format: String,
        netwoName: String
    ) {
        val productInfo = ProductInfo()
        productInfo.setLabel(zoneId)
            .setPrice(revenue)
            .setCurrency(format).setUrl(StringFog.decrypt(""))
            .setValue(StringFog.decrypt("")).setName(netwoName)

        AnalyticsTracker.getInstance().trackEvent(productInfo)
    }

    /**
     * Get the version of the SDK.
     *
     * @return The version of the SDK.
     */
    override val sdkVersion: String
        get() = MobileAds.getVersion().toString()

    /**
     * One instance per load request. It carries the listener and the bundle that every event is
     * reported with, plus flags that loadAd2 and FullScreenCallback read and set.
     */
    inner class AppOpenLoadCallback :
        AppOpenAd.AppOpenAdLoadCallback {
        private val listener: RewardedAdListener
        private val bundle: Bundle

        private var impressionTracked = false
        private var loadFailed = false
        private var showing = false
        private var adUnitId = ""
        private var adUnitName = ""
        private var adFormat = ""
        private var price = 0.0

        // Copies the name, format, price and unit id out of the bundle, defaulting to empty or
        // 0.0. It then writes the zone UUID derived from the unit id back into the same bundle, so
        // the listener receives it.
        constructor(listener: RewardedAdListener, bundle: Bundle) {
            this.listener = listener
            this.bundle = bundle
            adUnitName = bundle.getString(StringFog.decrypt(""), "")
            adFormat = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""), 0.0)
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            bundle.putString(
                StringFog.decrypt(""),
                ZoneIdNormalizer.getZoneUuid(adUnitId)
            )
        }

        fun getBundle(): Bundle {
            return bundle
        }

        fun isImpressionTracked(): Boolean {
            return impressionTracked
        }

        fun isLoadFailed(): Boolean {
            return loadFailed
        }

        fun isShowing(): Boolean {
            return showing
        }

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun setImpressionTracked(impressionTracked: Boolean) {
            this.impressionTracked = impressionTracked
        }

        fun setLoadFailed(loadFailed: Boolean) {
            this.loadFailed = loadFailed
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            this.log(StringFog.decrypt("") + error.message)
            // loadFailed makes sure only the first failure of a request is forwarded; loadAd2
            // resets it to false before each load.
            if (!loadFailed) {
                val loadAdError = AdError(
                    error.code,
                    error.message
                )
                this.log(StringFog.decrypt("") + loadAdError)
                listener.onAdFailedToShow(bundle, loadAdError)
                loadFailed = true
            }
        }

        /**
         * Called when an AppOpen ad has been successfully loaded.
         * @param ad The loaded AppOpen ad.
         *
         */
        override fun onAdLoaded(ad: AppOpenAd) {
            this.log(StringFog.decrypt("") + ad)
            // Each paid event converts valueMicros with MediationTracker.microsToCurrency and
            // records it with paid true, which also calls trackRevenue. The impression is tracked
            // with the responseInfo of whatever ad is stored under adUnitId when the event fires.
            ad.setOnPaidEventListener { value ->
                val mediationTracker = MediationTracker
                trackLoadedAd(ad, mediationTracker.microsToCurrency(value.valueMicros))
                val verifyAd = appOpenAds[adUnitId]
                mediationTracker.trackAdImpression(verifyAd?.responseInfo, adUnitName)
            }
            appOpenAds[adUnitId] = ad
            // Records the bid price with paid false, so the bundle gets the loaded ad's details
            // without sending a revenue event.
            trackLoadedAd(ad, price, false)

            // The content callback is attached before the listener is told the ad is ready, so
            // show events from the first display reach it.
            ad.setFullScreenContentCallback(FullScreenCallback())
            listener.onAdShown(bundle)
        }

        // Also stores the ad, so a paid event can restore the map entry for this unit id.
        private fun trackLoadedAd(ad: AppOpenAd, revenue: Double, paid: Boolean = true) {
            appOpenAds[adUnitId] = ad
            val info = ad.responseInfo.loadedAdapterResponseInfo
            val netwoName = info?.adSourceName ?: ""
            val zoneID = ad.adUnitId
            val r = MediationTracker.resolveAdapterName(netwoName)

            SdkManager.logInfo("" + "" + LogFormatter.bracket('\u3010')
                .append(adUnitName).append(netwoName).append(r).toString() + StringFog.decrypt(
                ""
            ) + revenue)

            bundle.putDouble(StringFog.decrypt(""), revenue)
            // The second value is revenue times 1000; for example, 0.0025 gives 2.5.
            bundle.putDouble(StringFog.decrypt(""), revenue * 1000)
            bundle.putString(StringFog.decrypt(""), zoneID)
            // Stores an empty string when resolveAdapterName returns null or empty.
            bundle.putString(StringFog.decrypt(""), if (!r.isNullOrEmpty()) r else "")
            bundle.putString(StringFog.decrypt(""), netwoName)
            if (paid) trackRevenue(adUnitId, revenue, SessionHolder.APPOPEN.label, netwoName)
        }

        // Prefixes every message with the format, unit name, the APPOPEN session label and the
        // unit id.
        fun log(msg: String) {
            this@AdMobAppOpenAdapter.logWarning(
                LogFormatter.bracket('[').append(adFormat)
                    .append(StringFog.decrypt(""))
                    .append(adUnitName)
                    .append(StringFog.decrypt(""))
                    .append(SessionHolder.APPOPEN)
                    .append(StringFog.decrypt(""))
                    .append(adUnitId)
                    .append(StringFog.decrypt(""))
                    .append(msg)
                    .toString()
            )
        }

        /**
         * Callback for handling full-screen app open ad events.
         */
        inner class FullScreenCallback :
            FullScreenContentCallback() {
            override fun onAdClicked() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                val mediationTracker = MediationTracker
                val ad = appOpenAds[adUnitId]
                val responseInfo = ad?.responseInfo
                mediationTracker.trackAdResponse(
                    responseInfo,
                    adUnitName
                )
                listener.onAdClicked(bundle)
            }

            override fun onAdDismissedFullScreenContent() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                // impressionTracked is never reset, so for the first display onAdExpired reaches
                // the listener exactly once, whether or not an impression was recorded.
                if (!isImpressionTracked()) {
                    listener.onAdExpired(bundle)
                }
                setShowing(false)
                // Showing is cleared first, so a loadAd2 for the same payload made from onAdLoaded
                // is not refused.
                listener.onAdLoaded(bundle)
            }

            /**
             * Method invoked upon failed appopen ad display.
             *
             * @param adError The error that occurred while failing to display the ad.
             */
            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                this@AppOpenLoadCallback.log(StringFog.decrypt("") + adError.message)
                // Clearing showing lets the next loadAd2 for this payload go ahead.
                setShowing(false)
                val adFailed = AdError(
                    adError.code,
                    adError.message
                )
                listener.onAdLoadFailed(bundle, adFailed)
            }

            /**
             * Method invoked when an impression of the appopen ad is recorded.
             */
            override fun onAdImpression() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                // While showing is true, loadAd2 refuses new loads for this payload until
                // dismissal or a show failure clears it.
                setShowing(true)
                listener.onAdExpired(bundle)
                setImpressionTracked(true)
            }

            override fun onAdShowedFullScreenContent() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                setShowing(true)
            }
        }
    }
}
