/*
 * Connects a mediation layer to the Pangle SDK for rewarded, interstitial, app-open, banner and
 * native ads, through one shared instance handed out by getInstance. Each load method builds a
 * Bundle that describes the bid and creates a listener for that format. It stores the listener in
 * a map keyed by the zone id from resolvePayload and asks Pangle to load. The listener's
 * onAdLoaded then files the ad in the matching ad map and parses its price. The show methods look
 * up both maps by the same zone id, send a win notice when a price was read, and then show the ad
 * or report missingView; the onRanking methods send loss notices and removeAd tears a zone down.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.applovin.mediation.adapter.MaxAdapterError
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.bumptech.glide.Glide
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * Implements all five format callback interfaces on one object, so every format's load, show and
 * ranking calls reach the same maps declared at the bottom of the class. The private constructor
 * means instances come only from getInstance.
 */
class PangleMediationAdapter2 private constructor(sdk: SdkContext) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback2, AdCallbacks.RewardedAdCallback, AdCallbacks.AppOpenAdCallback,
    AdCallbacks.FullscreenAdCallback, AdCallbacks.NativeAdCallback {
    /**
     * Sends a loss notice to the native ad of a zone that lost a ranking. The zone id comes from
     * secondAdapter's resolved payload and falls back to an empty id when any link in that chain
     * is null.
     */
    public override fun onRanking2(ranking: BidPair) {
        val sequence = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()?.toString() ?: ""
        // Acts only when the zone's native listener holds a raw price that it marked valid, so ads
        // that loaded without a parsable price are never told about a loss. An unknown zone has no
        // listener, fails this check, and the call does nothing.
        if (nativeListeners[sequence]?.getRawPrice() != null && nativeListeners[sequence]?.isPriceValid() == true) {
            if (sequence.isNotEmpty()) {
                val bidding = nativeAds[sequence]
                if (bidding != null) {
                    logWarning(
                        StringFog.decrypt("") + ranking.getFirstAdapterPrice() + StringFog.decrypt(
                            ""
                        ) + ranking.firstBidder
                    )
                    // Reports the winning bidder's price and name to Pangle through loss(); the ad
                    // object stays in nativeAds until removeAd clears it.
                    bidding.loss(
                        ranking.getFirstAdapterPrice(), StringFog.decrypt(""), ranking.firstBidder
                    )
                } else {
                    logWarning(StringFog.decrypt(""))
                }
            } else {
                SdkManager.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
            }
        }
    }

    /**
     * Same loss path as onRanking2, applied to the banner listener and banner ad of the zone.
     */
    public override fun onRanking3(ranking: BidPair) {
        val sequence = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()?.toString() ?: ""
        if (bannerListeners[sequence]?.getRawPrice() != null && bannerListeners[sequence]?.isPriceValid() == true) {
            if (sequence.isNotEmpty()) {
                val bidding = bannerAds[sequence]
                if (bidding != null) {
                    logWarning(
                        StringFog.decrypt("") + ranking.getFirstAdapterPrice() + StringFog.decrypt(
                            ""
                        ) + ranking.firstBidder
                    )
                    bidding.loss(
                        ranking.getFirstAdapterPrice(), StringFog.decrypt(""), ranking.firstBidder
                    )
                } else {
                    logWarning(StringFog.decrypt(""))
                }
            } else {
                SdkManager.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
            }
        }
    }

    /**
     * Same loss path for rewarded ads; the Bundle argument is not read.
     */
    public override fun onRankingData(ranking: BidPair, bundle: Bundle) {
        val sequence = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()?.toString() ?: ""
        if (rewardedListeners[sequence]?.getRawPrice() != null && rewardedListeners[sequence]?.isPriceValid() == true) {
            if (sequence.isNotEmpty()) {
                val bidding = rewardedAds[sequence]
                if (bidding != null) {
                    logWarning(
                        StringFog.decrypt("") + ranking.getFirstAdapterPrice() + StringFog.decrypt(
                            ""
                        ) + ranking.firstBidder
                    )
                    bidding.loss(
                        ranking.getFirstAdapterPrice(), StringFog.decrypt(""), ranking.firstBidder
                    )
                } else {
                    logWarning(StringFog.decrypt(""))
                }
            } else {
                SdkManager.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
            }
        }
    }

    /**
     * Has no body, so this ranking callback sends no loss notice for any ad.
     */
    override fun onRanking(ranking: BidPair) {
    }

    /**
     * Same loss path for interstitial ads; the Bundle argument is not read.
     */
    override fun onRankingDataInterstitial(ranking: BidPair, bundle: Bundle) {
        val sequence = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload()?.toString() ?: ""
        if (interstitialListeners[sequence]?.getRawPrice() != null && interstitialListeners[sequence]?.isPriceValid() == true) {
            if (sequence.isNotEmpty()) {
                val bidding = interstitialAds[sequence]
                if (bidding != null) {
                    logWarning(
                        StringFog.decrypt("") + ranking.getFirstAdapterPrice() + StringFog.decrypt(
                            ""
                        ) + ranking.firstBidder
                    )
                    bidding.loss(
                        ranking.getFirstAdapterPrice(), StringFog.decrypt(""), ranking.firstBidder
                    )
                } else {
                    logWarning(StringFog.decrypt(""))
                }
            } else {
                SdkManager.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
            }
        }
    }

    /**
     * Reports 1 for success and 0 for failure through listener.onResult. When Pangle has already
     * initialized, it answers 1 at once without reading parameters, so repeated calls do not
     * re-initialize; otherwise the app id must be present in parameters.extras.
     */
    public override fun initialize(
        parameters: InitParameters,
        context: Context?,
        listener: InitCallback
    ) {
        if (PAGSdk.isInitSuccess()) {
            listener.onResult(1)
        } else {
            val appId = parameters.extras.getString(StringFog.decrypt("")) ?: ""
            // A missing key already became an empty string through the elvis fallback, so this one
            // check covers both an absent and an empty id and fails with 0 without calling the
            // SDK.
            if (appId.isNullOrEmpty()) {
                logWarning(StringFog.decrypt(""))
                listener.onResult(0)
            } else {
                // Uses the caller's application context so the SDK is not handed an Activity; a
                // null context falls back to SdkManager.appContext.
                val ctx = if (context != null) context.applicationContext else SdkManager.appContext
                // Builds the SDK configuration with multi-process support off and 0 passed to
                // setChildDirected; debug logging follows Logger7.isDebugEnabled() at the time of
                // the call.
                val config = PAGConfig.Builder()
                    .appId(appId)
                    .appIcon(getAppIconResId(ctx))
                    .debugLog(Logger7.isDebugEnabled())
                    .supportMultiProcess(false)
                    .setChildDirected(0)
                    .build()
                // The outcome reaches the caller only through fail or success below; each reports
                // the matching result code, and fail also logs the code, message and SDK version.
                PAGSdk.init(ctx, config, object : PAGSdk.PAGInitCallback {
                    override fun fail(code: Int, messaage: String?) {
                        listener.onResult(0)
                        logWarning(
                            "" + code + messaage + StringFog.decrypt("") + sdkVersion
                        )
                    }

                    override fun success() {
                        logWarning(StringFog.decrypt("") + sdkVersion)
                        listener.onResult(1)
                    }
                })
                logWarning(StringFog.decrypt("") + appId + "]")
            }
        }
    }

    /**
     * Makes the container and then the banner visible, but only when a container is given; with a
     * null container nothing changes, not even the banner.
     */
    fun showViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        if (viewGroup != null) {
            viewGroup.visibility = View.VISIBLE
            bannerAdView?.visibility = View.VISIBLE
        }
    }


    /**
     * Unlike showViews, hides the banner even when the container is null. It uses INVISIBLE, so
     * the container keeps its layout space while hidden.
     */
    fun hideViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        if (viewGroup != null) {
            viewGroup.visibility = View.INVISIBLE
        }
        bannerAdView?.visibility = View.INVISIBLE
    }

    /**
     * Reports the Pangle SDK version, turned into a String by concatenation.
     */
    override val adapterVersion: String
        get() = "" + PAGSdk.getSDKVersion()

    /**
     * Clears one zone from the first format map that contains it, checked in the order rewarded,
     * interstitial, app-open, banner, native, so a zone id held by two formats is cleared only
     * from the earlier one. Listener maps are emptied only for banner and native; rewarded,
     * interstitial and app-open listeners stay registered with their price and showing state.
     */
    public override fun removeAd(bidResponse: String) {
        val zoneId = bidResponse
        if (rewardedAds.containsKey(zoneId)) {
            rewardedAds.remove(zoneId)
        } else if (interstitialAds.containsKey(zoneId)) {
            interstitialAds.remove(zoneId)
        } else if (appOpenAds.containsKey(zoneId)) {
            appOpenAds.remove(zoneId)
        } else if (bannerAds.containsKey(zoneId)) {
            // Banner teardown destroys the Pangle ad first, then sends the close callback through
            // the stored listener before dropping that listener.
            bannerAds[zoneId]!!.destroy()
            bannerAds.remove(zoneId)

            bannerListeners[zoneId]?.notifyBannerClosed()
            bannerListeners.remove(zoneId)

            // HashMap.remove returns the stored observer, so each of these two lines both detaches
            // the draw or focus listener from the old container and forgets it. This must run
            // before the container is emptied and its entry set to null.
            bannerContainers[zoneId]?.getViewTreeObserver()?.removeOnDrawListener(bannerDrawListeners.remove(zoneId))
            bannerContainers[zoneId]?.getViewTreeObserver()?.removeOnWindowFocusChangeListener(bannerFocusListeners.remove(zoneId))
            bannerContainers[zoneId]?.removeAllViews()
            // Sets the entry to null instead of removing the key, so a later showAd finds a null
            // container and skips removing observers.
            bannerContainers[zoneId] = null
        } else if (nativeAds.containsKey(zoneId)) {
            // Native teardown empties the host container, removes the ad, and sends onAdDismissed
            // on the listener before discarding it. The inflated layout in nativeViewGroups stays
            // in its map.
            nativeContainers[zoneId]?.removeAllViews()
            nativeContainers.remove(zoneId)

            nativeAds.remove(zoneId)

            nativeListeners[zoneId]?.onAdDismissed()
            nativeListeners.remove(zoneId)
        }
    }

    override val sdkVersion: String
        get() = PAGSdk.getSDKVersion()

    /**
     * Loads a rewarded ad for the zone id taken from resolvePayload; the Bundle built here travels
     * with every later callback of this load.
     */
    public override fun loadAd5(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener2
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        // Each helper writes its fields into the Bundle, and its return value is passed as an
        // argument to the next one. The result of the outermost putAdDetails call is the key under
        // which the bid price from getPrice() is stored.
        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters, bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters, bundle,
                    AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
                ), ""
            ), responseParameters.getPrice()
        )
        // The listener reads its zoneName from this Bundle, and onAdLoaded files the loaded ad
        // under that name. showAd looks ads up by resolvePayload, so both must give the same id
        // for the ad to be found.
        bundle.putString(StringFog.decrypt(""), zoneId)

        // Refuses a new load while isRecentlyShown, given the zone's previous listener and its
        // showing flag, returns true; the caller gets onAdShowFailed with AdError.configError and
        // the old listener stays registered. With no previous listener the expression is null
        // rather than true, so loading goes ahead.
        if (rewardedListeners[zoneId]?.let { isRecentlyShown(zoneId, it.isAdShowing()) } == true) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdShowFailed(bundle, AdError.configError)
        } else {
            val request = PAGRewardedRequest()
            val rewardedListener = RewardedLoadListener(listener, bundle)
            rewardedListener.setRequestId(responseParameters.getAdProviderName())
            // Replacing the entry means callbacks still pending from an earlier load of this zone
            // go to the old listener, while show, ranking and removeAd now read the new one.
            rewardedListeners[zoneId] = rewardedListener

            // Clears the one-shot error flag so that the first load error of this request is
            // reported.
            rewardedListener.setErrorReported(false)

            rewardedListener.logMessage(StringFog.decrypt("") + context)

            // Pangle performs the load and answers through RewardedLoadListener's onAdLoaded or
            // onError.
            PAGRewardedAd.loadAd(zoneId, request, rewardedListener)
        }
    }

    public override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener2
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""

        val ad = rewardedAds[zoneId]

        val rewardedListener = rewardedListeners[zoneId]
        // The win notice uses getPriceDivided() from the bid response, not the price the listener
        // read from the ad. It is sent before show, and only when a raw price exists and an ad
        // object is stored.
        if (rewardedListener?.getRawPrice() != null) {
            if (ad != null) {
                logWarning(
                    StringFog.decrypt("") + responseParameters.getPriceDivided()
                )
                ad.win(responseParameters.getPriceDivided())
            } else {
                logWarning(StringFog.decrypt(""))
            }
        }

        logWarning("[" + adUnitId + zoneId + StringFog.decrypt(""))
        if (ad != null) {
            ad.show(activity)
        } else {
            logWarning(StringFog.decrypt(""))
            val bundle = rewardedListeners[zoneId]?.getBundle() ?: Bundle()
            if (bundle.size() == 0) {
                logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            }
            listener.onAdLoadFailedBundle(
                bundle, AdError.missingView
            )
        }
    }

    /**
     * Interstitial counterpart of loadAd5: same Bundle construction, and the same recently-shown
     * guard, which here answers onAdFetchError with configError, before a fresh
     * InterstitialAdListener is registered and PAGInterstitialAd.loadAd runs.
     */
    public override fun loadAd4(
        responseParameters: BiddingAd,
        context: Context,
        listener: FullscreenAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters, bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters, bundle,
                    AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
                ), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), zoneId)

        if (interstitialListeners[zoneId]?.let {
                isRecentlyShown(
                    zoneId,
                    it.isAdShowing()
                )
            } == true) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdFetchError(bundle, AdError.configError)
        } else {
            val interstitialListener = InterstitialAdListener(listener, bundle)
            interstitialListener.setRequestId(responseParameters.getAdProviderName())
            interstitialListeners[zoneId] = interstitialListener

            interstitialListener.setErrorReported(false)

            interstitialListener.logMessage(zoneId + StringFog.decrypt("") + context)
            PAGInterstitialAd.loadAd(zoneId, PAGInterstitialRequest(), interstitialListener)
        }
    }

    /**
     * Interstitial show: sends a win notice when the listener parsed a raw price, then shows the
     * stored ad or reports onAdFetchedFailed with missingView.
     */
    public override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: FullscreenAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""

        logWarning(
            "[" + adUnitId + zoneId + StringFog.decrypt("")
        )
        logWarning(StringFog.decrypt(""))

        val interstitialListener = interstitialListeners[zoneId]
        val ad = interstitialAds[zoneId]

        if (interstitialListener?.getRawPrice() != null) {
            if (ad != null) {
                logWarning(
                    StringFog.decrypt("") + responseParameters.getPriceDivided()
                )
                ad.win(responseParameters.getPriceDivided())
            } else {
                logWarning(StringFog.decrypt(""))
            }
        }

        if (ad != null) {
            ad.show(activity)
        } else {
            logWarning(
                StringBuilder().append('[').append(adUnitId).append(StringFog.decrypt(""))
                    .toString()
            )
            // Falls back to an empty Bundle when no listener is registered for the zone, which is
            // logged before the failure is reported.
            val bundle = interstitialListeners[zoneId]?.getExtras() ?: Bundle()
            if (bundle.size() == 0) {
                logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            }
            listener.onAdFetchedFailed(bundle, AdError.missingView)
        }
    }

    /**
     * App-open load, guarded by the same recently-shown check, which answers onAdFailedToShow with
     * configError; otherwise a fresh AppOpenAdListener replaces the zone's entry.
     */
    public override fun loadAd2(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters, bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters, bundle,
                    AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
                ), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), zoneId)

        if (appOpenListeners[zoneId]?.let { isRecentlyShown(zoneId, it.isAdShowing()) } == true) {
            logDebug(zoneId + StringFog.decrypt(""))
            listener.onAdFailedToShow(bundle, AdError.configError)
        } else {
            val appOpenListener = AppOpenAdListener(listener, bundle)
            appOpenListener.setRequestId(responseParameters.getAdProviderName())
            appOpenListeners[zoneId] = appOpenListener

            appOpenListener.logMessage(StringFog.decrypt("") + context)

            val request = PAGAppOpenRequest()
            // App-open is the only format whose request gets an explicit timeout; the other
            // formats send requests with their defaults.
            request.setTimeout(3000)
            PAGAppOpenAd.loadAd(zoneId, request, appOpenListener)
        }
    }

    /**
     * App-open show: sends a win notice when a raw price was parsed, then shows the stored ad or
     * reports onAdLoadFailed with missingView.
     */
    public override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""

        logWarning(
            "[" + adUnitId + zoneId + StringFog.decrypt("")
        )
        logWarning(StringFog.decrypt(""))

        val ad = appOpenAds[zoneId]
        val appOpenListener = appOpenListeners[zoneId]

        if (appOpenListener?.getRawPrice() != null) {
            if (ad != null) {
                logWarning(
                    StringFog.decrypt("") + responseParameters.getPriceDivided()
                )
                ad.win(responseParameters.getPriceDivided())
            } else {
                logWarning(StringFog.decrypt(""))
            }
        }

        if (ad != null) {
            ad.show(activity)
        } else {
            logWarning(
                StringBuilder().append('[').append(adUnitId).append(StringFog.decrypt(""))
                    .toString()
            )
            // Uses the listener captured above, so a zone with no listener reports with an empty
            // Bundle.
            val bundle = appOpenListener?.getExtras() ?: Bundle()
            if (bundle.size() == 0) {
                logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            }
            listener.onAdLoadFailed(bundle, AdError.missingView)
        }
    }

    /**
     * Banner load always requests the fixed 320x50 size. Unlike the full-screen formats it has no
     * recently-shown guard, so every call replaces the zone's listener and starts a new load.
     */
    public override fun loadAd3(
        responseParameters: BiddingAd,
        context: Context,
        listener: AdLoadListener2
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters, bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters, bundle,
                    AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
                ), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), zoneId)

        val applicationContext = context.applicationContext
        val size = PAGBannerSize.BANNER_W_320_H_50
        val request = PAGBannerRequest(size)

        val bannerListener = BannerAdListener2(listener, bundle)
        bannerListeners[zoneId] = bannerListener

        bannerListener.setErrorReported(false)

        bannerListener.setRequestId(responseParameters.getAdProviderName())

        PAGBannerAd.loadAd(zoneId, request, bannerListener)

        // Logs through the listener, so the line carries the network, unit and zone name prefix
        // that the listener read from the Bundle.
        bannerListener.logMessage(StringFog.decrypt("") + applicationContext)
    }

    /**
     * Puts the loaded banner view into viewGroup and ties its visibility to the container's. With
     * no loaded banner it reports onDisplayFailedBundle with missingView. With a null viewGroup it
     * only logs, so no win notice is sent and the banner is not attached.
     */
    public override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdLoadListener2,
        viewGroup: ViewGroup?
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""

        val ad = bannerAds[zoneId]
        val bannerAdView = ad?.bannerView
        logWarning(
            "[" + adUnitId + zoneId + StringFog.decrypt(
                ""
            ) + (viewGroup?.hashCode() ?: 0) + StringFog.decrypt(
                ""
            ) + viewGroup?.getVisibility() + StringFog.decrypt("") + bannerAdView?.hashCode()
        )

        if (bannerAdView == null) {
            logWarning("[" + adUnitId + StringFog.decrypt(""))

            val bannerListener = bannerListeners[zoneId]
            val bundle = bannerListener?.getExtras() ?: Bundle()
            if (bundle.size() == 0) {
                logWarning(zoneId + StringFog.decrypt(""))
            }
            listener.onDisplayFailedBundle(
                bundle, AdError.missingView
            )
        } else {
            // A Ref.BooleanRef lets the draw lambda change a flag it captured; the flag records
            // whether the shown state was last applied, so the listener acts only when the
            // container's visibility really changes.
            val viewWindowFocused = Ref.BooleanRef()
            viewWindowFocused.element = false

            if (viewGroup != null) {
                // Detaches the observers registered on the zone's previous container before
                // replacing it, so a banner shown again in a new container is not driven by two
                // sets of listeners. With no earlier entry both lookups give null and nothing is
                // removed.
                bannerContainers[zoneId]?.getViewTreeObserver()?.removeOnDrawListener(bannerDrawListeners[zoneId])
                bannerContainers[zoneId]?.getViewTreeObserver()?.removeOnWindowFocusChangeListener(bannerFocusListeners[zoneId])
                bannerContainers[zoneId] = viewGroup

                // Keep the banner's visibility in step with its container.
                viewGroup.getViewTreeObserver()?.addOnDrawListener(ViewTreeObserver.OnDrawListener {
                    // Example: the container starts VISIBLE, so the first draw sets the flag and
                    // shows the banner. Later draws do nothing until the container becomes
                    // INVISIBLE or GONE, which clears the flag and hides the banner, and the next
                    // draw while VISIBLE shows it again.
                    if (!viewWindowFocused.element && viewGroup.getVisibility() == View.VISIBLE) {
                        logWarning(StringFog.decrypt("") + bannerAdView.hashCode())
                        viewWindowFocused.element = true

                        showViews(bannerAdView, viewGroup)
                    } else if (viewWindowFocused.element && (viewGroup.getVisibility() == View.INVISIBLE || viewGroup.getVisibility() == View.GONE)) {
                        logWarning(StringFog.decrypt("") + bannerAdView.hashCode())
                        viewWindowFocused.element = false

                        hideViews(bannerAdView, viewGroup)
                    }
                }.also { bannerDrawListeners[zoneId] = it })
                // On regaining window focus, the banner is shown again if the container is
                // VISIBLE. On losing focus it is hidden only if the container is INVISIBLE, so a
                // GONE container is left alone here; this listener never changes the draw flag.
                viewGroup.getViewTreeObserver()?.addOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener { isFocused ->
                    if (isFocused) {
                        logWarning(StringFog.decrypt(""))
                        if (viewGroup.getVisibility() == View.VISIBLE) {
                            showViews(bannerAdView, viewGroup)
                        }
                    } else {
                        logWarning(StringFog.decrypt(""))
                        if (viewGroup.getVisibility() == View.INVISIBLE) {
                            hideViews(bannerAdView, viewGroup)
                        }
                    }
                }.also { bannerFocusListeners[zoneId] = it })

                // The win notice is sent only when a container was supplied, and only if the
                // listener parsed a raw price and the zone still holds a banner.
                val bidding = bannerAds[zoneId]
                val bannerListener = bannerListeners[zoneId]
                if (bannerListener?.getRawPrice() != null) {
                    if (bidding != null) {
                        logWarning(
                            StringFog.decrypt("") + responseParameters.getPriceDivided()
                        )
                        bidding.win(responseParameters.getPriceDivided())
                    } else {
                        logWarning(StringFog.decrypt(""))
                    }
                }

                // Clears whatever the container held before adding the banner, so a container
                // shows only this banner; visibility is then set from the container's current
                // state.
                viewGroup.removeAllViews()
                viewGroup.addView(bannerAdView)

                if (viewGroup.getVisibility() == View.VISIBLE) {
                    logWarning(StringFog.decrypt(""))
                    showViews(bannerAdView, viewGroup)
                } else {
                    logWarning(StringFog.decrypt(""))
                    hideViews(bannerAdView, viewGroup)
                }
            } else {
                logWarning(StringFog.decrypt(""))
            }
        }
    }

    /**
     * Native load stores the host container and inflates layoutResID up front, both keyed by zone
     * id, so showAdInView can later bind data into the prepared layout. A failed inflation leaves
     * a null entry, which showAdInView reports as notInitialized.
     */
    public override fun loadAdInView(
        responseParameters: BiddingAd,
        context: Context,
        viewGroup: ViewGroup?,
        layoutResID: Int,
        listener: AdEventCallback
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper3.putAdDetails(
                responseParameters, bundle,
                AdBundleHelper2.putAdUnitName(
                    responseParameters, bundle,
                    AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
                ), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), zoneId)

        // Stored before loading, so showAdInView can fall back to this container when it is given
        // none.
        nativeContainers[zoneId] = viewGroup

        val nativeAdViewGroup = inflateLayout(context, layoutResID)
        nativeViewGroups[zoneId] = nativeAdViewGroup

        val nativeListener = NativeAdListener(listener, bundle)
        nativeListeners[zoneId] = nativeListener
        nativeListener.setRequestId(responseParameters.getAdProviderName())

        logWarning(
            zoneId + StringFog.decrypt("") + context + StringFog.decrypt(
                ""
            ) + viewGroup + StringFog.decrypt("") + layoutResID
        )

        // Pangle answers through NativeAdListener; its onAdLoaded must fill nativeAds before
        // showAdInView can bind anything.
        PAGNativeAd.loadAd(zoneId, PAGNativeRequest(), nativeListener)
    }

    /**
     * Binds the loaded native ad into the inflated layout and places the result in the container.
     * Errors go to onShowError: notInitialized when there is no ad data or no inflated layout, and
     * AD_DISPLAY_FAILED when there is no container or binding throws.
     */
    public override fun showAdInView(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdEventCallback,
        viewGroup: ViewGroup?
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""

        // This Bundle uses only the unit id and unit name helpers, so it lacks the fields that
        // putAdDetails writes in the load path; the price key is whatever putAdUnitName returns.
        val bundle = Bundle()
        bundle.putDouble(
            AdBundleHelper2.putAdUnitName(
                responseParameters, bundle,
                AdBundleHelper.putAdUnitId(responseParameters, bundle, StringFog.decrypt(""), ""), ""
            ), responseParameters.getPrice()
        )
        bundle.putString(StringFog.decrypt(""), zoneId)

        val ad = nativeAds[zoneId]
        val nativeAdData = ad?.getNativeAdData()

        if (nativeAdData == null) {
            logWarning(StringFog.decrypt(""))
            listener.onShowError(
                bundle, AdError.notInitialized
            )
        } else {
            // A non-null viewGroup replaces the container given at load time and is remembered for
            // removeAd; with null, the load-time container is used.
            if (viewGroup != null) {
                nativeContainers[zoneId] = viewGroup
            }

            val container = nativeContainers[zoneId]

            val nativeAdView = nativeViewGroups[zoneId]
            if (nativeAdView == null) {
                logWarning(StringFog.decrypt(""))
                listener.onShowError(bundle, AdError.notInitialized)
            } else {
                if (container != null) {
                    try {
                        val boundView = bindNativeAdView(nativeAdView, zoneId, nativeAdData, activity)
                        val nativeListener = nativeListeners[zoneId]

                        // Native sends the win notice only after binding returned, and only when
                        // both the ad and a raw price exist; otherwise it logs instead.
                        if (ad != null && nativeListener?.getRawPrice() != null) {
                            logWarning(
                                StringFog.decrypt("") + responseParameters.getPriceDivided()
                            )
                            ad.win(responseParameters.getPriceDivided())
                        } else {
                            logWarning(StringFog.decrypt(""))
                        }

                        // Empties the container before adding the bound layout, so repeated shows
                        // do not stack views.
                        container.removeAllViews()
                        container.addView(boundView)

                        logWarning(StringFog.decrypt("") + container.getVisibility())

                        // Success is reported through onLoaded with the show-time Bundle, after
                        // the bound view is in the container.
                        listener.onLoaded(bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        logWarning(StringFog.decrypt("") + e.message + " ")

                        listener.onShowError(
                            bundle,
                            AdError(
                                MaxAdapterError.AD_DISPLAY_FAILED.code,
                                StringFog.decrypt("") + e.message + " "
                            )
                        )
                    }
                } else {
                    logWarning(StringFog.decrypt(""))
                    listener.onShowError(
                        bundle,
                        AdError(
                            MaxAdapterError.AD_DISPLAY_FAILED.code,
                            StringFog.decrypt("")
                        )
                    )
                }
            }
        }
    }

    /**
     * Fills the known child views of adView from adData and registers them with Pangle. Title,
     * body and icon become click views only when the view exists and the data is non-empty; the
     * call-to-action button is both a click view and a creative view. It returns null only for
     * null adData; any exception inside is logged, and adView is still returned, possibly only
     * partly filled.
     */
    public fun bindNativeAdView(
        adView: ViewGroup, zoneId: String, adData: PAGNativeAdData?, activity: Activity
    ): ViewGroup? {
        if (null == adData) return null

        try {
            val clickViewList = ArrayList<View>()
            val creativeViewList = ArrayList<View>()

            val mTitleView = adView.findViewById<TextView>(R.id.abc_nta_title)
            if (!TextUtils.isEmpty(adData.getTitle()) && mTitleView != null) {
                mTitleView.text = adData.getTitle()
                clickViewList.add(mTitleView)
            }
            val mTextView = adView.findViewById<TextView>(R.id.abc_nta_body)
            if (!TextUtils.isEmpty(adData.getDescription()) && mTextView != null) {
                mTextView.text = adData.getDescription()
                clickViewList.add(mTextView)
            }

            val mIconView = adView.findViewById<ImageView>(R.id.abc_nta_icon)
            val mDislikeView = adView.findViewById<ImageView>(R.id.abc_pangle_dislike)
            if (mIconView != null && adData.getIcon().getImageUrl().isNotEmpty()) {
                // Glide loads the icon from its URL into the ImageView, tied to the activity's
                // lifecycle.
                Glide.with(activity).load(adData.getIcon().getImageUrl()).into(mIconView)
                clickViewList.add(mIconView)
            }

            val mDownLoadBtnView = adView.findViewById<Button>(R.id.abc_nta_cta)
            if (mDownLoadBtnView != null) {
                creativeViewList.add(mDownLoadBtnView)
                clickViewList.add(mDownLoadBtnView)

                mDownLoadBtnView.text = adData.getButtonText()
            }

            // The logo view is cast to ImageView and added over the whole layout with MATCH_PARENT
            // RelativeLayout params; a logo of another view type makes the cast throw, and the
            // catch below logs it.
            val pagAdLogoView = adData.getAdLogoView()
            adView.addView(
                pagAdLogoView as ImageView, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
            val ad = nativeAds[zoneId]
            // registerViewForInteraction connects the click views and the dislike view to Pangle
            // and installs the zone's NativeAdListener as interaction listener; that is how its
            // onAdShowed, onAdClicked and onAdDismissed get called.
            ad?.registerViewForInteraction(adView, clickViewList, creativeViewList, mDislikeView, nativeListeners[zoneId])

            logWarning(StringFog.decrypt(""))
        } catch (e: Exception) {
            e.printStackTrace()
            logWarning(StringFog.decrypt(""))
        }

        return adView
    }

    /*
    Helper
     */
    private fun inflateLayout(context: Context, layoutResID: Int): ViewGroup? {
        // Inflates without a parent, so the caller decides where the root goes. Any exception,
        // including a root that fails the ViewGroup cast, yields null.
        try {
            val inflater = context.getSystemService(
                StringFog.decrypt("")
            ) as LayoutInflater

            val nativeAdViewGroup = inflater.inflate(layoutResID, null) as ViewGroup

            return nativeAdViewGroup
        } catch (e: Exception) {
        }

        return null
    }

    /**
     * Records one impression's revenue through AnalyticsTracker; every listener calls it from
     * onAdShowed with its current price and priceValid.
     */
    private fun logRevenue(
        adUnitId: String,
        price: Double?,
        format: String,
        adNetWorkName: String,
        isBidder: Boolean
    ) {
        // Null or non-positive prices become 0.0: for example null or -1.5 gives 0.0, while 2.5
        // passes through unchanged.
        val revenue = if (price == null || price.compareTo(0.0) <= 0) 0.0 else price

        val url = StringFog.decrypt("")

        val info = ProductInfo()
        info.setLabel(adUnitId)
        info.setPrice(revenue)
        info.setCurrency(format)
        info.setUrl(url)
        // isBidder chooses between two type strings; callers pass priceValid, so an ad whose price
        // parsed is logged with the first one.
        info.setType(StringFog.decrypt(if (isBidder) "" else ""))
        info.setName(adNetWorkName)
        AnalyticsTracker.getInstance().trackEvent(info)
    }

    /**
     * Holds the state of one rewarded request. It reads unit, network, price and zone name from
     * the Bundle, turns Pangle's load result into callbacks on listener, and after loading
     * installs an interaction listener that reports show, click, reward and dismissal. The adapter
     * reads its raw price, validity and showing flag to decide on win, loss and reload.
     */
    inner class RewardedLoadListener(
        private val listener: RewardedAdListener2,
        private val bundle: Bundle
    ) : PAGRewardedAdLoadListener {

        private var adUnitId = ""

        private var adNetwork = ""

        private var price: Double? = null

        /**
         * Raw price value from the ad's media extra info; it stays null when none is found and is
         * reset to null when parsing fails.
         */
        private var rawPrice: Any? = null

        /**
         * Passed to ErrorMessageMapper so errors arriving after a load are classified apart from
         * load errors.
         */
        private var adLoaded = false

        private var adShowing = false

        /**
         * Set only after the raw price parsed; the ranking methods need it together with rawPrice
         * before sending a loss.
         */
        private var priceValid = false

        private var errorReported = false

        /**
         * AtomicBoolean guards let the reward and dismissal callbacks through at most once per
         * listener, even if Pangle repeats them or calls from different threads.
         */
        private var rewardGranted = AtomicBoolean(false)

        private var dismissReported = AtomicBoolean(false)

        private var zoneName = ""

        private var requestId = ""

        init {
            adUnitId = bundle.getString(
                StringFog.decrypt(""), ""
            )
            adNetwork = bundle.getString(
                StringFog.decrypt(""), ""
            )
            // Starts price from a Bundle value; onAdLoaded overwrites it when the ad carries a
            // parsable price.
            price = BundleReader.getDoubleValue("", bundle)

            zoneName = bundle.getString(
                StringFog.decrypt(""), ""
            )
            // Writes a zone UUID derived by ZoneIdNormalizer from zoneName into the Bundle, so
            // every later callback carries it.
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneName))

            rewardGranted.set(false)
            dismissReported.set(false)
        }

        fun getRewardGranted() = rewardGranted

        fun getDismissReported() = dismissReported

        fun isErrorReported() = errorReported

        /**
         * Replacing the AtomicBoolean itself means code holding the old instance no longer affects
         * this listener's once-only checks.
         */
        public fun setDismissReported(reported: AtomicBoolean) {
            dismissReported = reported
        }

        public fun setAdShowing(z: Boolean) {
            adShowing = z
        }

        fun setErrorReported(z: Boolean) {
            errorReported = z
        }

        fun getRequestId(): String {
            return requestId
        }

        fun setRewardGranted(granted: AtomicBoolean) {
            rewardGranted = granted
        }

        fun setPriceValid(z: Boolean) {
            priceValid = z
        }

        fun setRequestId(id: String) {
            requestId = id
        }

        fun setRawPrice(value: Any?) {
            rawPrice = value
        }

        /**
         * ErrorMessageMapper.resolve classifies the error from adLoaded and code. A second value
         * of 0 is a load failure, reported once through onAdShowFailed with Pangle's message; 1 is
         * reported every time through onAdLoadFailedBundle with the mapped message from first; any
         * other value is only logged.
         */
        override fun onError(code: Int, msg: String) {
            val pair = ErrorMessageMapper.resolve(adLoaded, code)
            logMessage(StringFog.decrypt("") + pair.second + msg)
            val error: AdError
            when (pair.second) {
                0 -> {
                    if (!errorReported) {
                        error = AdError(code, msg)
                        logMessage(StringFog.decrypt("") + error)
                        listener.onAdShowFailed(bundle, error)
                        errorReported = true
                    }
                }

                1 -> {
                    logMessage(StringFog.decrypt("") + pair.first)
                    error = AdError(code, pair.first as String)
                    listener.onAdLoadFailedBundle(bundle, error)
                }

                else -> logMessage(StringFog.decrypt(""))
            }
        }

        fun logMessage(msg: String) {
            logWarning(
                "[" + adNetwork + StringFog.decrypt(
                    ""
                ) + adUnitId + StringFog.decrypt("") + SessionHolder.rewarded(
                ) + StringFog.decrypt("") + zoneName + StringFog.decrypt("") + msg
            )
        }

        fun isPriceValid() = priceValid

        fun getRawPrice() = rawPrice

        fun getBundle() = bundle

        fun isAdShowing() = adShowing

        /**
         * Files the ad under zoneName first, so showAd can find it even if price parsing fails,
         * then reads the raw price and installs interaction callbacks before announcing the load
         * through onAdClicked2.
         */
        override fun onAdLoaded(ad: PAGRewardedAd?) {
            adLoaded = true

            rewardedAds[zoneName] = ad

            try {
                rawPrice = ad?.getMediaExtraInfo()?.get(StringFog.decrypt(""))

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt(""))
            } catch (e: Exception) {
                e.printStackTrace()

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)
            }

            val raw = rawPrice
            if (raw != null && !TextUtils.isEmpty(raw.toString())) {
                try {
                    // The raw value is divided by 1000: a raw "2500" gives a price of 2.5. The
                    // divided and the raw value both go into the Bundle, and priceValid is set
                    // only after both succeed; a parse failure nulls rawPrice, so no win or loss
                    // is sent.
                    price = raw.toString().toDouble() / 1000.0

                    bundle.putDouble(StringFog.decrypt(""), price!!)
                    bundle.putDouble(StringFog.decrypt(""), raw.toString().toDouble())

                    logMessage(StringFog.decrypt("") + price)

                    priceValid = true
                } catch (e: Exception) {
                    logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)

                    rawPrice = null
                }
            }

            val adapter = this@PangleMediationAdapter2
            if (ad != null) {
                ad.setAdInteractionListener(object : PAGRewardedAdInteractionListener {
                    override fun onAdShowed() {
                        logMessage(StringFog.decrypt("") + price + " " + ad)

                        adShowing = true

                        // Marks the zone shown, which later feeds isRecentlyShown when the zone is
                        // loaded again, then reports revenue with priceValid as the bidder flag.
                        adapter.markShown(zoneName)

                        listener.onAdLoadedBundle(bundle)

                        adapter.logRevenue(
                            adUnitId, price, SessionHolder.rewarded().label, getRequestId(),
                            priceValid
                        )
                    }

                    override fun onAdClicked() {
                        logMessage(StringFog.decrypt("") + ad)

                        listener.onUserEarnedReward(bundle)
                    }

                    override fun onAdDismissed() {
                        // Clears adShowing first, so the showing flag no longer blocks a reload of
                        // this zone, then reports the dismissal once.
                        adShowing = false

                        logMessage(StringFog.decrypt("") + ad)

                        notifyDismissed()
                    }

                    override fun onUserEarnedReward(rewardPangleAd: PAGRewardItem?) {
                        // Missing reward data gives an amount of 0 and an empty name instead of
                        // skipping the notice.
                        val reward =
                            RewardInfo2(rewardPangleAd?.getRewardAmount() ?: 0, rewardPangleAd?.getRewardName() ?: "")
                        logMessage(StringFog.decrypt("") + reward + " " + rewardPangleAd)
                        notifyReward(reward)
                    }

                    override fun onUserEarnedRewardFail(errorCode: Int, errorMessage: String?) {
                        logMessage(StringFog.decrypt(""))
                    }

                    private fun notifyReward(natReward: NativeReward) {
                        // compareAndSet lets only the first reward through; later ones for the
                        // same listener are dropped.
                        if (rewardGranted.compareAndSet(false, true)) {
                            listener.onNativeReward(bundle, natReward)
                        }
                    }

                    private fun notifyDismissed() {
                        // Only the first dismissal reaches onAdShown2; repeats are ignored.
                        if (dismissReported.compareAndSet(false, true)) {
                            listener.onAdShown2(bundle)
                        }
                    }
                })
            }

            logMessage(StringFog.decrypt("") + price + " " + ad)

            // The load callback is sent after the interaction listener is installed, so a caller
            // that shows the ad right away already receives its show events.
            listener.onAdClicked2(bundle)
        }
    }

    /**
     * Interstitial counterpart of RewardedLoadListener without reward tracking; each dismissal is
     * reported every time rather than once.
     */
    inner class InterstitialAdListener(
        private val listener: FullscreenAdListener,
        private val bundle: Bundle
    ) : PAGInterstitialAdLoadListener {

        private var adUnitId = ""

        private var adNetwork = ""

        private var price: Double? = null

        private var rawPrice: Any? = null

        private var adLoaded = false

        private var adShowing = false

        private var priceValid = false

        private var errorReported = false

        private var zoneName = ""

        private var requestId = ""

        init {
            adUnitId = bundle.getString(
                StringFog.decrypt(""), ""
            )
            adNetwork = bundle.getString(
                StringFog.decrypt(""), ""
            )
            price = BundleReader.getDoubleValue("", bundle)

            zoneName = bundle.getString(
                StringFog.decrypt(""), ""
            )
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneName))
        }

        fun getRawPrice() = rawPrice

        fun getExtras() = bundle

        fun isErrorReported() = errorReported

        fun getRequestId(): String {
            return requestId
        }

        public fun setAdShowing(z: Boolean) {
            adShowing = z
        }

        fun setErrorReported(z: Boolean) {
            errorReported = z
        }

        fun setPriceValid(z: Boolean) {
            priceValid = z
        }

        fun setRequestId(id: String) {
            requestId = id
        }

        fun setRawPrice(value: Any?) {
            rawPrice = value
        }

        /**
         * Uses the same classification as the rewarded listener: 0 reports onAdFetchError once,
         * and 1 clears adShowing and reports onAdFetchedFailed every time; other values produce
         * only the log line.
         */
        override fun onError(code: Int, msg: String) {
            val pair = ErrorMessageMapper.resolve(adLoaded, code)
            logMessage(StringFog.decrypt("") + pair.second + msg)
            when (pair.second) {
                0 -> {
                    if (!errorReported) {
                        val loadError = AdError(code, msg)
                        logMessage(StringFog.decrypt("") + loadError)
                        listener.onAdFetchError(bundle, loadError)
                        errorReported = true
                    }
                }

                1 -> {
                    adShowing = false
                    logMessage(StringFog.decrypt("") + pair.first)
                    val showError = AdError(code, pair.first as String)
                    listener.onAdFetchedFailed(bundle, showError)
                }
            }
        }

        fun logMessage(msg: String) {
            logWarning(
                "[" + adNetwork + StringFog.decrypt(
                    ""
                ) + adUnitId + StringFog.decrypt("") + SessionHolder.interstitial() + StringFog.decrypt(
                    ""
                ) + zoneName + StringFog.decrypt(
                    ""
                ) + msg
            )
        }

        fun isPriceValid() = priceValid

        fun isAdShowing() = adShowing

        override fun onAdLoaded(ad: PAGInterstitialAd?) {
            adLoaded = true

            // Stored under zoneName before any parsing, so the show path finds the ad even without
            // a price.
            interstitialAds[zoneName] = ad

            try {
                rawPrice = ad?.getMediaExtraInfo()?.get(StringFog.decrypt(""))

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt(""))
            } catch (e: Exception) {
                e.printStackTrace()

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)
            }

            val raw = rawPrice
            if (raw != null && !TextUtils.isEmpty(raw.toString())) {
                try {
                    priceValid = true

                    // Example: a raw value of 1200 gives a price of 1.2, and both 1.2 and 1200 are
                    // written to the Bundle.
                    price = raw.toString().toDouble() / 1000.0

                    bundle.putDouble(StringFog.decrypt(""), price!!)
                    bundle.putDouble(StringFog.decrypt(""), raw.toString().toDouble())

                    logMessage(StringFog.decrypt("") + price)
                } catch (e: Exception) {
                    logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)

                    rawPrice = null
                }
            }

            val adapter = this@PangleMediationAdapter2
            if (ad != null) {
                ad.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
                    override fun onAdShowed() {
                        logMessage(StringFog.decrypt("") + ad + StringFog.decrypt("") + listener)

                        adShowing = true

                        // Marks the zone shown for the recently-shown guard, then notifies the
                        // caller and logs revenue.
                        adapter.markShown(zoneName)

                        listener.onAdPending(bundle)

                        adapter.logRevenue(
                            adUnitId, price, SessionHolder.interstitial().label, getRequestId(),
                            priceValid
                        )
                    }

                    override fun onAdClicked() {
                        logMessage(StringFog.decrypt("") + ad)

                        listener.onDisplayedBundle(bundle)
                    }

                    override fun onAdDismissed() {
                        adShowing = false

                        logMessage(StringFog.decrypt("") + ad)

                        listener.onAdStartedBundle(bundle)
                    }
                })
            }

            logMessage(StringFog.decrypt("") + ad)

            // Announces the load only after the interaction callbacks are attached.
            listener.onAdCachedNative(bundle)
        }
    }

    /**
     * App-open listener; unlike the rewarded and interstitial ones it keeps no adLoaded flag and
     * reports every error through onAdFailedToShow, at most once per listener.
     */
    inner class AppOpenAdListener(
        private val listener: RewardedAdListener,
        private val bundle: Bundle
    ) : PAGAppOpenAdLoadListener {

        private var adUnitId = ""

        private var adNetwork = ""

        private var price: Double? = null

        private var rawPrice: Any? = null

        private var adShowing = false

        private var priceValid = false

        private var errorReported = false

        private var zoneName = ""

        private var requestId = ""

        init {
            adUnitId = bundle.getString(
                StringFog.decrypt(""), ""
            )
            adNetwork = bundle.getString(
                StringFog.decrypt(""), ""
            )
            price = BundleReader.getDoubleValue("", bundle)

            zoneName = bundle.getString(
                StringFog.decrypt(""), ""
            )
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneName))
        }

        fun getRawPrice() = rawPrice

        fun getExtras() = bundle

        fun isErrorReported() = errorReported

        fun getRequestId(): String {
            return requestId
        }

        public fun setAdShowing(z: Boolean) {
            adShowing = z
        }

        fun setErrorReported(z: Boolean) {
            errorReported = z
        }

        fun setPriceValid(z: Boolean) {
            priceValid = z
        }

        fun setRequestId(id: String) {
            requestId = id
        }

        fun setRawPrice(value: Any?) {
            rawPrice = value
        }

        override fun onError(code: Int, msg: String) {
            if (!errorReported) {
                val error = AdError(code, msg)
                logMessage(StringFog.decrypt("") + error)
                listener.onAdFailedToShow(bundle, error)
                errorReported = true
            }
        }

        fun logMessage(msg: String) {
            logWarning(
                "[" + adNetwork + StringFog.decrypt(
                    ""
                ) + adUnitId + StringFog.decrypt("") + SessionHolder.APPOPEN + StringFog.decrypt(
                    ""
                ) + zoneName + StringFog.decrypt(
                    ""
                ) + msg
            )
        }

        fun isPriceValid() = priceValid

        fun isAdShowing() = adShowing

        override fun onAdLoaded(ad: PAGAppOpenAd?) {
            appOpenAds[zoneName] = ad
            rawPrice = ad?.getMediaExtraInfo()?.get(StringFog.decrypt(""))
            rawPrice?.toString()?.toDoubleOrNull()?.let {
                priceValid = true
                price = it / 1000.0
                bundle.putDouble(StringFog.decrypt(""), it / 1000.0)
                bundle.putDouble(StringFog.decrypt(""), it)
            }

            val adapter = this@PangleMediationAdapter2
            if (ad != null) {
                ad.setAdInteractionListener(object : PAGAppOpenAdInteractionListener {
                    override fun onAdShowed() {
                        logMessage(StringFog.decrypt("") + ad)

                        adShowing = true

                        // Marks the zone shown so the recently-shown guard in loadAd2 can refuse
                        // an immediate reload.
                        adapter.markShown(zoneName)

                        listener.onAdExpired(bundle)

                        adapter.logRevenue(
                            adUnitId, price, SessionHolder.APPOPEN.label, getRequestId(),
                            priceValid
                        )
                    }

                    override fun onAdClicked() {
                        logMessage(StringFog.decrypt("") + ad)

                        listener.onAdClicked(bundle)
                    }

                    override fun onAdDismissed() {
                        logMessage(StringFog.decrypt("") + ad)

                        notifyDismissed()
                    }

                    // No once-only guard here; each dismissal clears adShowing and calls
                    // onAdLoaded.
                    private fun notifyDismissed() {
                        adShowing = false

                        listener.onAdLoaded(bundle)
                    }
                })
            }

            logMessage(StringFog.decrypt("") + ad)

            listener.onAdShown(bundle)
        }
    }

    /**
     * Acts as both load and interaction listener for a banner. onAdLoaded stores the ad, parses
     * its price, registers this same object for show, click and dismiss, and hands the banner view
     * to the caller through onAdViewReady.
     */
    inner class BannerAdListener2(
        private val listener: AdLoadListener2,
        private val bundle: Bundle
    ) : PAGBannerAdLoadListener, PAGBannerAdInteractionListener {

        private var adUnitId = ""

        private var adNetwork = ""

        private var price: Double? = null

        private var rawPrice: Any? = null

        private var adShowing = false

        private var priceValid = false

        private var errorReported = false

        private var zoneName = ""

        private var requestId = ""

        init {
            adUnitId = bundle.getString(
                StringFog.decrypt(""), ""
            )
            adNetwork = bundle.getString(
                StringFog.decrypt(""), ""
            )
            price = BundleReader.getDoubleValue("", bundle)

            zoneName = bundle.getString(
                StringFog.decrypt(""), ""
            )
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneName))
        }

        fun getExtras() = bundle

        fun isErrorReported() = errorReported

        fun getRequestId(): String {
            return requestId
        }

        public fun setAdShowing(z: Boolean) {
            adShowing = z
        }

        fun setErrorReported(z: Boolean) {
            errorReported = z
        }

        fun setPriceValid(z: Boolean) {
            priceValid = z
        }

        fun setRequestId(id: String) {
            requestId = id
        }

        fun setRawPrice(value: Any?) {
            rawPrice = value
        }

        /**
         * Only the first error of this listener reaches onFailedBundle, together with the zone
         * name in the log.
         */
        override fun onError(code: Int, msg: String) {
            if (!errorReported) {
                val error = AdError(code, msg)
                logMessage(StringFog.decrypt("") + error + StringFog.decrypt("") + zoneName)
                listener.onFailedBundle(bundle, error)
                errorReported = true
            }
        }

        fun logMessage(msg: String) {
            logWarning(
                "[" + adNetwork + StringFog.decrypt(
                    ""
                ) + adUnitId + StringFog.decrypt("") + SessionHolder.banner() + StringFog.decrypt(
                    ""
                ) + zoneName + StringFog.decrypt(
                    ""
                ) + msg
            )
        }

        fun getRawPrice() = rawPrice

        fun isPriceValid() = priceValid

        fun isAdShowing() = adShowing

        override fun onAdLoaded(ad: PAGBannerAd) {
            // Filed under zoneName, so showAd and the ranking and removal paths find the banner by
            // zone id.
            bannerAds[zoneName] = ad

            try {
                rawPrice = ad.getMediaExtraInfo()?.get(StringFog.decrypt(""))

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt(""))
            } catch (e: Exception) {
                e.printStackTrace()

                logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)
            }

            if (!TextUtils.isEmpty(rawPrice.toString())) {
                try {
                    priceValid = true

                    price = rawPrice.toString().toDouble() / 1000.0

                    bundle.putDouble(StringFog.decrypt(""), price!!)
                    bundle.putDouble(StringFog.decrypt(""), rawPrice.toString().toDouble())

                    logMessage(StringFog.decrypt("") + price)
                } catch (e: Exception) {
                    logMessage(StringFog.decrypt("") + rawPrice + StringFog.decrypt("") + e.message)

                    rawPrice = null
                }
            }

            // Registering this object means Pangle's own dismissal and removeAd's
            // notifyBannerClosed both reach the caller through onAdLoadedSecond.
            ad.setAdInteractionListener(this)

            logMessage(StringFog.decrypt("") + ad)

            val bannerAdView = ad.bannerView
            // The view is handed to the caller at load time; showAd later attaches the same
            // bannerView taken from the stored ad.
            listener.onAdViewReady(bannerAdView, bundle)
        }

        override fun onAdShowed() {
            logMessage(StringFog.decrypt("") + zoneName)

            listener.onRankedPending(bundle)

            this@PangleMediationAdapter2.logRevenue(
                adUnitId, price, SessionHolder.banner().label, getRequestId(),
                priceValid
            )
        }

        override fun onAdClicked() {
            logMessage(StringFog.decrypt("") + zoneName)

            listener.onDisplayed(bundle)
        }

        public override fun onAdDismissed() {
            notifyBannerClosed()
        }

        /**
         * Called from onAdDismissed and from removeAd, so the caller can receive onAdLoadedSecond
         * twice for one banner.
         */
        public fun notifyBannerClosed() {
            logMessage(StringFog.decrypt("") + zoneName)

            listener.onAdLoadedSecond(bundle)
        }
    }

    /**
     * Load and interaction listener for a native ad; bindNativeAdView registers it with the ad, so
     * its show, click and dismiss callbacks start only after binding.
     */
    inner class NativeAdListener(
        private val listener: AdEventCallback,
        private val bundle: Bundle
    ) : PAGNativeAdLoadListener, PAGNativeAdInteractionListener {

        private var adUnitId = ""

        private var adNetwork = ""

        private var price: Double? = null

        private var rawPrice: Any? = null

        private var adShowing = false

        private var priceValid = false

        private var errorReported = false

        private var zoneName = ""

        private var requestId = ""

        init {
            adUnitId = bundle.getString(
                StringFog.decrypt(""), ""
            )
            adNetwork = bundle.getString(
                StringFog.decrypt(""), ""
            )
            price = BundleReader.getDoubleValue("", bundle)

            zoneName = bundle.getString(
                StringFog.decrypt(""), ""
            )
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneName))
        }

        fun getExtras() = bundle

        fun isErrorReported() = errorReported

        fun getRequestId(): String {
            return requestId
        }

        public fun setAdShowing(z: Boolean) {
            adShowing = z
        }

        fun setErrorReported(z: Boolean) {
            errorReported = z
        }

        fun setPriceValid(z: Boolean) {
            priceValid = z
        }

        fun setRequestId(id: String) {
            requestId = id
        }

        fun setRawPrice(value: Any?) {
            rawPrice = value
        }

        /**
         * Only the first error of this listener reaches onLoadError.
         */
        override fun onError(code: Int, msg: String) {
            if (!errorReported) {
                val error = AdError(code, msg)
                logMessage(StringFog.decrypt("") + error)
                listener.onLoadError(bundle, error)
                errorReported = true
            }
        }

        /**
         * Stores the ad and parses its price as the app-open listener does, then reports the load
         * through onClosed; showAdInView needs this nativeAds entry to bind.
         */
        override fun onAdLoaded(ad: PAGNativeAd) {
            nativeAds[zoneName] = ad
            rawPrice = ad.getMediaExtraInfo()?.get(StringFog.decrypt(""))
            rawPrice?.toString()?.toDoubleOrNull()?.let {
                priceValid = true
                price = it / 1000.0
                bundle.putDouble(StringFog.decrypt(""), it / 1000.0)
                bundle.putDouble(StringFog.decrypt(""), it)
            }

            listener.onClosed(bundle)
        }

        /**
         * A native impression only logs and records revenue; no callback goes to the caller.
         */
        override fun onAdShowed() {
            logMessage(StringFog.decrypt("") + zoneName)

            this@PangleMediationAdapter2.logRevenue(
                adUnitId, price, SessionHolder.nativeFormat().label, getRequestId(),
                priceValid
            )
        }

        override fun onAdClicked() {
            logMessage(StringFog.decrypt("") + zoneName)

            listener.onClicked(bundle)
        }

        public override fun onAdDismissed() {
            logMessage(StringFog.decrypt("") + zoneName)

            listener.onShown(bundle)
        }

        fun logMessage(msg: String) {
            logWarning(
                "[" + adNetwork + StringFog.decrypt(
                    ""
                ) + adUnitId + StringFog.decrypt("") + SessionHolder.nativeFormat() + StringFog.decrypt(
                    ""
                ) + zoneName + StringFog.decrypt(
                    ""
                ) + msg
            )
        }

        fun getRawPrice() = rawPrice

        fun isPriceValid() = priceValid

        fun isAdShowing() = adShowing
    }

    companion object {
        private var instance: PangleMediationAdapter2? = null

        @Synchronized
        fun getInstance(sdk: SdkContext): PangleMediationAdapter2 {
            if (instance == null) {
                instance = PangleMediationAdapter2(sdk)
            }
            return instance as PangleMediationAdapter2
        }
    }

    /**
     * Loaded ad objects per format, keyed by zone name, filled by the listeners' onAdLoaded and
     * read by show, ranking and removeAd; the rewarded, interstitial and app-open maps can hold
     * null when Pangle delivers a null ad.
     */
    private var rewardedAds = hashMapOf<String, PAGRewardedAd?>()
    private var interstitialAds = hashMapOf<String, PAGInterstitialAd?>()
    private var appOpenAds = hashMapOf<String, PAGAppOpenAd?>()
    private var bannerAds = hashMapOf<String, PAGBannerAd?>()
    private var nativeAds = hashMapOf<String, PAGNativeAd?>()

    /**
     * Banner container per zone plus the draw and focus observers registered on it, kept so they
     * can be removed when the banner moves or the zone is removed.
     */
    private var bannerContainers = hashMapOf<String, ViewGroup?>()
    private var bannerDrawListeners = hashMapOf<String, ViewTreeObserver.OnDrawListener>()
    private var bannerFocusListeners = hashMapOf<String, ViewTreeObserver.OnWindowFocusChangeListener>()
    /**
     * Native host containers and the layouts inflated at load time, both keyed by zone id; a
     * layout entry is null when inflation failed.
     */
    private var nativeContainers = hashMapOf<String, ViewGroup?>()
    private var nativeViewGroups = hashMapOf<String, ViewGroup?>()

    /**
     * Current listener per zone and format; each new load replaces the entry, and show, ranking
     * and removeAd read price and state from it.
     */
    private val rewardedListeners = hashMapOf<String, RewardedLoadListener?>()
    private val interstitialListeners = hashMapOf<String, InterstitialAdListener?>()
    private val appOpenListeners = hashMapOf<String, AppOpenAdListener?>()
    private val bannerListeners = hashMapOf<String, BannerAdListener2?>()
    private val nativeListeners = hashMapOf<String, NativeAdListener?>()
}
