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

class Lcmca private constructor(sdk: bc0) : WMwMG(sdk),
    FdOQm.pzitr, FdOQm.hkGuR {


    private val appIdKey = StringFog.decrypt("")
    private val appKeyKey = StringFog.decrypt("")
    private var initialized = false
    private val defaultErrorCode = -1
    private val interstitialListeners = HashMap<String, hkGuR>()
    private val interstitialAds = HashMap<String, HeliumInterstitialAd>()
    private val rewardedListeners = HashMap<String, WgHTK>()
    private val rewardedAds = HashMap<String, HeliumRewardedAd>()

    companion object {
        private var instance: Lcmca? = null

        @Synchronized
        fun getInstance(sdk: bc0): Lcmca {
            if (instance == null) {
                instance = Lcmca(sdk)
            }
            return instance!!
        }
    }

    override fun initialize(
        parameters: SuwRx,
        context: Context?,
        initListener: WpUGT.hkGuR
    ) {
        if (initialized) {
            initListener.onInitResult(1)
            return
        }
        val appContext = context?.applicationContext ?: AHrqp.getAppContext()

        parameters.extras.let { bundle ->
            val applicationId = bundle.getString(appIdKey) ?: ""
            val signature = bundle.getString(appKeyKey) ?: ""
            HeliumSdk.start(
                appContext,
                applicationId,
                signature,
                listener = object : HeliumSdk.HeliumSdkListener {
                    override fun didInitialize(error: Error?) {
                        if (error != null) {
                            logWarning(StringFog.decrypt("") + error.message)
                            initListener.onInitResult(0)
                        } else {
                            logWarning(StringFog.decrypt(""))
                            initialized = true
                            HeliumSdk.setTestMode(zz.isTestMode())
                            initListener.onInitResult(1)
                        }
                    }
                }
            )
        }
    }

    private fun sendRevenueEvent(adUnitId: String, revenue: Double?, adFormat:String, adNetworkName:String) {
        val reportedRevenue = if (revenue != null && revenue > 0) revenue else 0.0
        com.chartboost.heliumsdk.impl.hkGuR().apply {
            label = adUnitId
            price = reportedRevenue
            currency = adFormat
            url = StringFog.decrypt("")
            value = StringFog.decrypt("")
            name = adNetworkName
            mQaFR.getInstance().trackEvent(this)
        }
    }

    override val adapterVersion: String
        get() = HeliumSdk.getVersion()
    override val sdkVersion: String
        get() = HeliumSdk.getVersion()

    override fun onWin(ranking: BvLSE, extra: Bundle) {

    }

    override fun onRankingData(ranking: BvLSE, extra: Bundle) {

    }

    override fun loadAd4(
        adResponse: QiuvI, context: Context,
        listener: NzTLO
    ) {
        val zoneId = adResponse.resolvePayload() ?: ""
        val extras = Bundle().apply {
            putString(putAdUnitId(adResponse, this, StringFog.decrypt(""), ""), adResponse.adUnitName)
            putString(StringFog.decrypt(""), zoneId)
        }
        val prevListener = interstitialListeners[zoneId]
        if ((prevListener != null) && isRecentlyShown(zoneId, prevListener.showing)) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdLoadFailed(extras, BatmO.configError())
            return
        }
        val newListener = hkGuR(listener, extras).apply {
            adNetworkName = adResponse.adProviderName
        }

        interstitialListeners[zoneId] = newListener
        val newAd = HeliumInterstitialAd(context, zoneId, newListener).apply {
            load()
        }
        interstitialAds[zoneId] = newAd
    }

    override fun showAd(
        adResponse: QiuvI,
        activity: Activity,
        listener: NzTLO
    ) {
        val zoneId = adResponse.resolvePayload() ?: ""
        logWarning("[${adResponse.adUnitId ?: ""}$zoneId" + StringFog.decrypt(""))
        val interstitialAd = interstitialAds[zoneId]
        if ((interstitialAd != null) && interstitialAd.readyToShow()) {
            interstitialAd.show()
        } else {
            logWarning(StringFog.decrypt(""))
            val extras = interstitialListeners[zoneId]?.extras ?: Bundle()
            if (extras.isEmpty) {
                logWarning(zoneId + StringFog.decrypt(""))
            }
            listener.onAdShowFailed(extras, BatmO.missingView())
        }
    }

    override fun loadAd5(
        adResponse: QiuvI, context: Context,
        listener: jGFOJ
    ) {
        val zoneId = adResponse.resolvePayload() ?: ""
        val extras = Bundle().apply {
            putString(putAdUnitId(adResponse, this, StringFog.decrypt(""), ""), adResponse.adUnitName)
            putString(StringFog.decrypt(""), zoneId)
        }
        val prevListener = rewardedListeners[zoneId]
        if ((prevListener != null) && isRecentlyShown(zoneId, prevListener.rewardEarned)) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdShowFailed(extras, BatmO.configError())
            return
        }
        val newListener = WgHTK(listener, extras).apply {
            adNetworkName = adResponse.adProviderName
        }

        rewardedListeners[zoneId] = newListener
        val newAd = HeliumRewardedAd(context, zoneId, newListener).apply {
            load()
        }
        rewardedAds[zoneId] = newAd
    }

    override fun showAd(
        adResponse: QiuvI,
        activity: Activity,
        listener: jGFOJ
    ) {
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
            listener.onAdLoadFailedBundle(extras, BatmO.missingView())
        }
    }

    override fun destroyAd(zoneId: String) {
        if (rewardedAds.containsKey(zoneId)) {
            rewardedAds.remove(zoneId)
        } else if (interstitialAds.containsKey(zoneId)) {
            interstitialAds.remove(zoneId)
        }
    }

    inner class WgHTK(
        private val listener: jGFOJ,
        val extras: Bundle
    ) : HeliumFullscreenAdListener {
        var rewardSent = AtomicBoolean(false)
        var closeSent = AtomicBoolean(false)
        var rewardEarned = false
        private var revenue: Double? = null
        private var placementName = ""
        private var adUnitId = ""
        private var adFormat = ""
        var adNetworkName = ""

        init {
            adUnitId = extras.getString(StringFog.decrypt(""),"")
            adFormat = extras.getString(StringFog.decrypt(""),"")
            placementName = extras.getString(StringFog.decrypt(""), "")
            LQnCE.logDebug(StringFog.decrypt(""), placementName)
            extras.logBundle(placementName,"START")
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
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                logWarning(StringFog.decrypt("") + error)
                listener.onAdShowFailed(extras, BatmO(errorCode,reason))
            } else {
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
            notifyRewarded(SlsNg(0, StringFog.decrypt("")))
        }

        override fun onAdShown(placementName: String, error: ChartboostMediationAdException?) {
            if (error != null) {
                val reason = error.message
                val errorCode = error.chartboostMediationError.code
                    .removePrefix(StringFog.decrypt(""))
                    .toIntOrNull() ?: defaultErrorCode
                rewardEarned = false
                logWarning(StringFog.decrypt("") + error)
                listener.onAdLoadFailedBundle(extras, BatmO(errorCode,reason))
            } else {
                logWarning(StringFog.decrypt(""))
                rewardEarned = true
                markShown(this.placementName)
                listener.onAdLoadedBundle(extras)
                sendRevenueEvent(adUnitId, revenue, eebVN.getRewardedSession().label, adNetworkName)
            }
        }

        override fun onAdImpressionRecorded(placementName: String) {
            logWarning(StringFog.decrypt(""))
        }

        private fun notifyClosed() {
            if (closeSent.compareAndSet(false, true)) {
                rewardEarned = false
                listener.onAdShown2(extras)
            }
        }

        private fun notifyRewarded(natReward: jc0) {
            if (rewardSent.compareAndSet(false, true)) {
                listener.onNativeReward(extras, natReward)
            }
        }

        // Stores the winning bid price divided by 1000 together with the raw value.
        fun updateRevenue(extras: Map<String, String>) {
            extras[StringFog.decrypt("")]?.toDoubleOrNull()?.also {
                this.revenue = it / 1000
                this.extras.putDouble(StringFog.decrypt(""),this.revenue!!)
                this.extras.putDouble(StringFog.decrypt(""),it)
            }
        }
    }

    inner class hkGuR(
        private val listener: NzTLO,
        val extras: Bundle,
    ) : HeliumFullscreenAdListener {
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
            LQnCE.logDebug(StringFog.decrypt(""), placementName)
            extras.logBundle(placementName,"START")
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
                logWarning(StringFog.decrypt("") + error + " ")
                listener.onAdLoadFailed(extras, BatmO(errorCode,reason))
            } else {
                logWarning(StringFog.decrypt("") + winningBidInfo)
                updateRevenue(winningBidInfo)
                listener.onAdLoaded(extras)
            }
        }

        override fun onAdClicked(placementName: String) {
            logWarning(StringFog.decrypt(""))
            listener.onAdClicked(extras)
        }

        override fun onAdClosed(
            placementName: String,
            error: ChartboostMediationAdException?
        ) {
            logWarning(StringFog.decrypt(""))
            showing = false
            listener.onAdDismissed(extras)
        }

        override fun onAdRewarded(placementName: String) {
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
                listener.onAdShowFailed(extras, BatmO(errorCode,reason))
            } else {
                logWarning(StringFog.decrypt(""))
                showing = true
                markShown(this.placementName)
                listener.onAdShown(extras)
                sendRevenueEvent(adUnitId, revenue, eebVN.getSession().label, adNetworkName)
            }
        }

        override fun onAdImpressionRecorded(placementName: String) {
            logWarning(StringFog.decrypt(""))
        }

        // Stores the winning bid price divided by 1000 together with the raw value.
        fun updateRevenue(extras: Map<String, String>) {
            extras[StringFog.decrypt("")]?.toDoubleOrNull()?.also {
                this.revenue = it / 1000
                this.extras.putDouble(StringFog.decrypt(""),this.revenue!!)
                this.extras.putDouble(StringFog.decrypt(""),it)
            }
        }

    }
}
