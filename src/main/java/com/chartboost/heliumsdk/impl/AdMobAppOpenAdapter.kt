package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.google.android.gms.ads.AdError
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
    AbstractAdComponent(sdk), BannerAdCallback {

    companion object InstanceHolder {
        private var instance: AdMobAppOpenAdapter? = null
        var adapterState: String? = null

        @Synchronized
        fun getOrCreate(sdk: SdkContext): AdMobAppOpenAdapter {
            if (instance == null) {
                instance = AdMobAppOpenAdapter(sdk)
            }
            return instance!!
        }
    }

    private val loadCallbacks: HashMap<String, AppOpenLoadCallback> = HashMap()
    private val appOpenAds: HashMap<String, AppOpenAd> = HashMap()

    override fun getAdapterVersion(): String =
        "" + MobileAds.getVersion()

    /**
     * Initializes this AdMob App Open Adapter.
     */
    override fun initialize(
        parameters: InitParameters,
        context: Context?,
        listener: InitCallback
    ) {
        if (adapterState == AdapterStatus.State.READY.name) {
            return listener.onResult(1)
        }
        val appContext = if (context != null) context.applicationContext else SdkManager.getAppContext()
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

    private fun notifyInitStatus(r: InitCallback, status: InitializationStatus) {
        val adapterStatusMap = status.adapterStatusMap
        for (key in adapterStatusMap.keys) {
            val adapterStatus = adapterStatusMap[key]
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
        this@AdMobAppOpenAdapter.logWarning(StringFog.decrypt("") + this@AdMobAppOpenAdapter.getSdkVersion())
        r.onResult(1)
    }

    /**
     * Loads the AppOpen ad.
     */
    override fun loadAd(
        responseParameters: BiddingAd,
        context: Context,
        listener: AdEventListener
    ) {
        val payload = responseParameters.resolvePayload() ?: ""
        val bundle = Bundle()
        bundle.putDouble(
            BundleValueWriter.putValue(
                responseParameters,
                bundle,
                AdNameBundleHelper.putAdUnitName(
                    responseParameters,
                    bundle,
                    AdBundleHelper.putAdUnitId(
                        responseParameters,
                        bundle,
                        StringFog.decrypt(""),
                        ""
                    ), ""
                ), ""
            ), responseParameters.price
        )
        bundle.putString(StringFog.decrypt(""), payload)
        val loadCallback = loadCallbacks[payload]
        if (loadCallback != null && loadCallback.isShowing()) {
            this@AdMobAppOpenAdapter.logDebug(StringFog.decrypt(""))
            return listener.onError(bundle, AdFailure.configError())
        }
        val newCallback = AppOpenLoadCallback(listener, bundle)
        this@AdMobAppOpenAdapter.loadCallbacks[payload] = newCallback
        newCallback.setLoadFailed(false)
        newCallback.log("$payload" + StringFog.decrypt("") + context)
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
        listener: AdEventListener
    ) {
        val payload = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        this@AdMobAppOpenAdapter.logWarning(
            StringAppender.appendDecrypted(
                "",
                LogFormatter.format('[', adUnitId),
                payload
            ).append(StringFog.decrypt("")).toString()
        )
        val appOpenAd = appOpenAds[payload]
        if (appOpenAd != null) {
            appOpenAd.show(activity)
            return
        }
        this@AdMobAppOpenAdapter.logWarning(LogFormatter.format('[', adUnitId).append(StringFog.decrypt("")).toString())
        val loadCallback = loadCallbacks[payload]
        val extras = loadCallback?.getBundle() ?: Bundle()
        if (extras.size() == 0) {
            this@AdMobAppOpenAdapter.logWarning(StringAppender.appendDecrypted("", StringBuilder(), payload).append(StringFog.decrypt("")).toString())
        }
        listener.onFailure(extras, AdFailure.missingView())
    }

    override fun onZoneSelected(zoneId: String) {

    }

    override fun onRanking(ranking: BidPair) {
        // nothing to do here
    }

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

        AnalyticsManager.getInstance().trackEvent(productInfo)
    }

    /**
     * Get the version of the SDK.
     *
     * @return The version of the SDK.
     */
    override fun getSdkVersion(): String {
        return MobileAds.getVersion().toString()
    }

    inner class AppOpenLoadCallback :
        AppOpenAd.AppOpenAdLoadCallback {
        private val listener: AdEventListener
        private val bundle: Bundle

        private var impressionTracked = false
        private var loadFailed = false
        private var showing = false
        private var adUnitId = ""
        private var adUnitName = ""
        private var adFormat = ""
        private var price = 0.0

        constructor(listener: AdEventListener, bundle: Bundle) {
            this.listener = listener
            this.bundle = bundle
            adUnitName = bundle.getString(StringFog.decrypt(""), "")
            adFormat = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""), 0.0)
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            bundle.putString(
                StringFog.decrypt(""),
                AdZoneRegistry.Companion.getZoneUuid(adUnitId)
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
            if (!loadFailed) {
                val loadAdError = AdFailure(
                    error.code,
                    error.message
                )
                this.log(StringFog.decrypt("") + loadAdError)
                listener.onError(bundle, loadAdError)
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
            ad.setOnPaidEventListener { value ->
                val mediationTracker = MediationTracker
                trackLoadedAd(ad, mediationTracker.microsToCurrency(value.valueMicros))
                val verifyAd = appOpenAds[adUnitId]
                mediationTracker.trackAdImpression(verifyAd?.responseInfo, adUnitName)
            }
            appOpenAds[adUnitId] = ad
            trackLoadedAd(ad, price)

            ad.setFullScreenContentCallback(FullScreenCallback())
            listener.onCancel(bundle)
        }

        private fun trackLoadedAd(ad: AppOpenAd, revenue: Double) {
            appOpenAds[adUnitId] = ad
            val info = ad.responseInfo.loadedAdapterResponseInfo
            val netwoName = info?.adSourceName ?: ""
            val zoneID = ad.adUnitId
            val r = MediationTracker.resolveAdapterName(netwoName)

            SdkManager.logAdInfo("" + "" + BracketBuilder.open('\u3010')
                .append(adUnitName).append(netwoName).append(r).toString() + StringFog.decrypt(
                ""
            ) + revenue)

            bundle.putDouble(StringFog.decrypt(""), revenue)
            bundle.putDouble(StringFog.decrypt(""), revenue * 1000)
            bundle.putString(StringFog.decrypt(""), zoneID)
            bundle.putString(StringFog.decrypt(""), if (!r.isNullOrEmpty()) r else "")
            bundle.putString(StringFog.decrypt(""), netwoName)
            trackRevenue(adUnitId, revenue, AdFormatHelper.getFormat().label, netwoName)
        }

        fun log(msg: String) {
            this@AdMobAppOpenAdapter.logWarning(
                BracketBuilder.open('[').append(adFormat)
                    .append(StringFog.decrypt(""))
                    .append(adUnitName)
                    .append(StringFog.decrypt(""))
                    .append(AdFormatHelper.getFormat())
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
                listener.onComplete(bundle)
            }

            override fun onAdDismissedFullScreenContent() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                if (!isImpressionTracked()) {
                    listener.onStart(bundle)
                }
                setShowing(false)
                listener.onSuccess(bundle)
            }

            /**
             * Method invoked upon failed appopen ad display.
             *
             * @param adError The error that occurred while failing to display the ad.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                this@AppOpenLoadCallback.log(StringFog.decrypt("") + adError.message)
                setShowing(false)
                val adFailed = AdFailure(
                    adError.code,
                    adError.message
                )
                listener.onFailure(bundle, adFailed)
            }

            /**
             * Method invoked when an impression of the appopen ad is recorded.
             */
            override fun onAdImpression() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                setShowing(true)
                listener.onStart(bundle)
                setImpressionTracked(true)
            }

            override fun onAdShowedFullScreenContent() {
                this@AppOpenLoadCallback.log(StringFog.decrypt(""))
                setShowing(true)
            }
        }
    }
}
