/*
 * Connects the host mediation layer to the Bigo ads SDK for rewarded, interstitial, splash, banner
 * and native ads, keying all state by the zone id that each BiddingAd resolves from its payload. A
 * load call builds a Bundle describing the ad unit, stores a per-zone listener object and starts
 * the matching SDK loader. When the ad loads, that listener puts it in the per-format map,
 * converts its bid price and reports back to the host, then attaches the interaction callbacks. A
 * later show call finds the ad by the same zone, sends notifyWin and displays it, while the
 * onRanking methods send notifyLoss to the zone's ad instead. removeAd destroys the ad in
 * whichever map first holds the zone, and every caller shares these maps through the single
 * instance returned by getInstance.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.applovin.mediation.adapter.MaxAdapterError
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.util.concurrent.atomic.AtomicBoolean
import sg.bigo.ads.BigoAdSdk
import com.chartboost.heliumsdk.impl.AdError as SdkError
import sg.bigo.ads.api.AdConfig
import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.AdOptionsView
import sg.bigo.ads.api.AdSize
import sg.bigo.ads.api.BannerAd
import sg.bigo.ads.api.BannerAdLoader
import sg.bigo.ads.api.BannerAdRequest
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest
import sg.bigo.ads.api.MediaView
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest
import sg.bigo.ads.api.RewardAdInteractionListener
import sg.bigo.ads.api.RewardVideoAd
import sg.bigo.ads.api.RewardVideoAdLoader
import sg.bigo.ads.api.RewardVideoAdRequest
import sg.bigo.ads.api.SplashAd
import sg.bigo.ads.api.SplashAdInteractionListener
import sg.bigo.ads.api.SplashAdLoader
import sg.bigo.ads.api.SplashAdRequest

/**
 * Implements the rewarded, banner, fullscreen and native callback interfaces in one object. The
 * constructor is private, so instances come only from getInstance and all callers share the maps
 * below.
 */
class BigoMediationAdapter private constructor(sdk: SdkContext) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback2, AdCallbacks.RewardedAdCallback, AdCallbacks.BannerAdCallback,
    AdCallbacks.FullscreenAdCallback, AdCallbacks.NativeAdCallback {

    /**
     * Key under which initialize adds the host rules to the SDK config as an extra; it is only
     * used when those rules are non-empty.
     */
    private val extraKey = StringFog.decrypt("")
    /**
     * Loaded SDK ads per zone, written by each listener's onAdLoaded and read by showAd, the
     * ranking callbacks and removeAd. A second load for the same zone replaces the entry without
     * destroying the earlier ad.
     */
    private val rewardVideoAds = hashMapOf<String, RewardVideoAd>()
    private val interstitialAds = hashMapOf<String, InterstitialAd>()
    private val splashAds = hashMapOf<String, SplashAd>()
    /**
     * Full-screen FrameLayout created by the splash showAd, kept so releaseSplashAd can detach it
     * from the activity's decor view.
     */
    private val splashContainers = hashMapOf<String, ViewGroup>()
    private val bannerAds = hashMapOf<String, BannerAd>()
    /**
     * The container whose ViewTreeObserver currently holds this zone's draw and focus listeners.
     * It is stored so the listeners can be removed when the banner moves to another container or
     * is removed.
     */
    private val bannerContainers = hashMapOf<String, ViewGroup>()
    /**
     * Listener instances are kept because ViewTreeObserver removal needs the same object that was
     * added.
     */
    private val bannerDrawListeners = hashMapOf<String, ViewTreeObserver.OnDrawListener>()
    private val bannerFocusListeners = hashMapOf<String, ViewTreeObserver.OnWindowFocusChangeListener>()
    private val nativeAds = hashMapOf<String, NativeAd>()
    /**
     * Template inflated at native load time; the value is null when inflation failed, and
     * showAdInView then reports notInitialized.
     */
    private val nativeTemplates = hashMapOf<String, ViewGroup?>()
    private val nativeContainers = hashMapOf<String, ViewGroup?>()
    /**
     * Set from inside the banner draw listener on every draw, so it holds a container only after
     * the banner has been drawn once; removeAd empties that container and clears the entry.
     */
    private val bannerViewGroups = hashMapOf<String, ViewGroup?>()
    /**
     * Listener holders from the most recent load of each zone. Show paths read their bundle for
     * callbacks, and the load paths read their shown or rewarded flag for the recently-shown
     * check.
     */
    private val rewardedListeners = hashMapOf<String, RewardedListener>()
    private val interstitialListeners = hashMapOf<String, InterstitialListener>()
    private val splashListeners = hashMapOf<String, SplashListener>()
    private val bannerListeners = hashMapOf<String, BannerListener>()
    private val nativeListeners = hashMapOf<String, NativeListener>()

    /**
     * The SDK version followed by a fixed suffix.
     */
    override val adapterVersion: String
        get() {
            return BigoAdSdk.getSDKVersion() + StringFog.decrypt("")
        }

    override val sdkVersion: String
        get() {
            return BigoAdSdk.getSDKVersion() // Ad network sdk version
        }

    /**
     * Native loss notice: the zone comes from secondAdapter's resolved payload, and the native ad
     * stored under it receives notifyLoss with firstPrice scaled by 1000 and firstBidder. For
     * example, a firstPrice of 1.25 is sent as 1250, the inverse of the division by 1000 in the
     * listeners. If the zone has no stored ad, nothing is sent, and an empty zone is only logged.
     */
    override fun onRanking2(TmaxAdRanking: BidPair) {
        val zoneId = TmaxAdRanking.secondAdapter?.getPlatformEntity()?.getResolvedPayload() ?: ""
        if (zoneId.isNotEmpty()) {
            val winer = nativeAds[zoneId]
            winer?.bid?.notifyLoss(TmaxAdRanking.firstPrice * 1000, TmaxAdRanking.firstBidder, 101)
        } else {
            SdkManager.SdkLogger.logError(getTag(), StringFog.decrypt("") + TmaxAdRanking.secondAdapter)
        }
    }

    /**
     * Same loss notice as onRanking2, but for the splash ad stored under the zone.
     */
    override fun onRanking(ranking: BidPair) {
        val zoneId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload() ?: ""
        if (zoneId.isNotEmpty()) {
            val winer = splashAds[zoneId]
            winer?.bid?.notifyLoss(ranking.firstPrice * 1000, ranking.firstBidder, 101)
        } else {
            SdkManager.SdkLogger.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
        }
    }

    /**
     * Same loss notice for the interstitial stored under the zone; the bundle argument is not
     * used.
     */
    override fun onRankingDataInterstitial(ranking: BidPair, bundle: Bundle) {
        val zoneId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload() ?: ""
        if (zoneId.isNotEmpty()) {
            val winer = interstitialAds[zoneId]
            winer?.bid?.notifyLoss(ranking.firstPrice * 1000, ranking.firstBidder, 101)
        } else {
            SdkManager.SdkLogger.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
        }
    }

    /**
     * Same loss notice for the stored banner ad.
     */
    override fun onRanking3(ranking: BidPair) {
        val zoneId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload() ?: ""
        if (zoneId.isNotEmpty()) {
            val winer = bannerAds[zoneId]
            winer?.bid?.notifyLoss(ranking.firstPrice * 1000, ranking.firstBidder, 101)
        } else {
            SdkManager.SdkLogger.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
        }
    }

    /**
     * Same loss notice for the stored rewarded video; the bundle argument is not used.
     */
    override fun onRankingData(ranking: BidPair, bundle: Bundle) {
        val zoneId = ranking.secondAdapter?.getPlatformEntity()?.getResolvedPayload() ?: ""
        if (zoneId.isNotEmpty()) {
            val winer = rewardVideoAds[zoneId]
            winer?.bid?.notifyLoss(ranking.firstPrice * 1000, ranking.firstBidder, 101)
        } else {
            SdkManager.SdkLogger.logError(getTag(), StringFog.decrypt("") + ranking.secondAdapter)
        }
    }

    /**
     * Attempts to show the loaded rewarded ad
     *
     * @param responseParameters [BiddingAd] for which the ad has been loaded
     * @param activity Activity context where the ad will be shown
     * @param listener [RewardedAdListener2] for callbacks
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener2
    ) {
        // A null payload becomes the empty string, so lookups below simply miss and the failure
        // branch runs.
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        logWarning("[" + adUnitId + StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
        val ad = rewardVideoAds[zoneId]
        val listenerHolder = rewardedListeners[zoneId]
        // Reuses the bundle built at load time so failure callbacks carry the same metadata.
        // Without a prior load an empty Bundle is used, and the size check below logs that case.
        val bundle = listenerHolder?.bundle ?: Bundle()
        if (bundle.size() == 0) logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
        if (ad == null || ad.isExpired) {
            logWarning(StringFog.decrypt(""))
            // A missing ad is reported as noContext and an expired one as missingView, which lets
            // the host tell "never loaded" from "loaded too long ago".
            val error = if (ad == null) SdkError.noContext else SdkError.missingView
            listener.onAdLoadFailedBundle(bundle, error)
        } else {
            // The win notice goes out only after the expiry check passes, so an expired ad never
            // receives both a win and a failure.
            ad.bid?.notifyWin(
                responseParameters.getRankingScoreMs(),
                responseParameters.getRankingId()
            )
            ad?.let {
                it.show()
            } ?: run {
                logWarning(StringFog.decrypt(""))
                listener.onAdLoadFailedBundle(bundle, SdkError.missingView)
            }
        }
    }

    /**
     * Loads Interstitial Ad
     * and notifies initiator with the help of the [listener]
     *
     * @param responseParameters [BiddingAd] with [BiddingAd.resolvePayload]
     * @param context Context
     * @param listener [FullscreenAdListener]
     */
    override fun loadAd4(
        responseParameters: BiddingAd,
        context: Context,
        listener: FullscreenAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        val adType = responseParameters.getAdProviderName()
        val bundle = Bundle()
        val tagKey = StringFog.decrypt("")
        bundle.putString(tagKey, name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putString(StringFog.decrypt(""), adType)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)

        // Frequency gate: if this zone already has a listener and isRecentlyShown accepts its
        // shown flag, the load is refused with configError before any SDK request is made.
        val listenerHolder = interstitialListeners[zoneId]
        if (listenerHolder != null && isRecentlyShown(zoneId, listenerHolder.shown)) {
            logDebug(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            listener.onAdFetchError(bundle, SdkError.configError)
            return
        }
        val adLoadListener = InterstitialListener(listener, bundle)
        adLoadListener.providerName = responseParameters.getAdProviderName()
        // Replaces the zone's listener before loading, so later showAd calls and the gate above
        // see this attempt's bundle and flags rather than the previous one's.
        interstitialListeners[zoneId] = adLoadListener
        adLoadListener.errorSent = false
        adLoadListener.logEvent(StringFog.decrypt("") + context)
        // The loader is built per request and not stored; results arrive only through
        // adLoadListener's onAdLoaded or onError.
        InterstitialAdLoader.Builder()
            .withAdLoadListener(adLoadListener).build()
            .apply {
                loadAd(InterstitialAdRequest.Builder().withSlotId(zoneId).build())
            }
    }

    /**
     * Attempts to show the loaded Interstitial
     *
     * @param responseParameters [BiddingAd] for which the ad has been loaded
     * @param activity Activity context where the ad will be shown
     * @param listener [FullscreenAdListener] for callbacks
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: FullscreenAdListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        responseParameters.adUnitId
        logWarning("[" + adUnitId + StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
        logWarning(StringFog.decrypt(""))
        // Mirrors the rewarded showAd: a missing ad gives noContext and an expired one gives
        // missingView, both through onAdFetchedFailed with the load-time bundle.
        val ad = interstitialAds[zoneId]
        val listenerHolder = interstitialListeners[zoneId]
        val bundle = listenerHolder?.bundle ?: Bundle()
        if (bundle.size() == 0) logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
        if (ad == null || ad.isExpired) {
            logWarning("[" + adUnitId + StringFog.decrypt(""))
            val error = if (ad == null) SdkError.noContext else SdkError.missingView
            listener.onAdFetchedFailed(bundle, error)
        } else {
            ad.bid?.notifyWin(
                responseParameters.getRankingScoreMs(),
                responseParameters.getRankingId()
            )
            ad?.let {
                it.show()
            } ?: run {
                logWarning("[" + adUnitId + StringFog.decrypt(""))
                listener.onAdFetchedFailed(bundle, SdkError.missingView)
            }

        }
    }

    /**
     * Loads Banner Ad
     * and notifies initiator with the help of the [listener]
     *
     * @param responseParameters [BiddingAd] with [BiddingAd.resolvePayload]
     * @param context Context
     * @param listener [AdLoadListener2]
     */
    override fun loadAd3(
        responseParameters: BiddingAd,
        context: Context,
        listener: AdLoadListener2,
    ) {
        // Banner loads have no recently-shown gate, unlike the interstitial, rewarded and splash
        // loads.
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        val adType = responseParameters.getAdProviderName()
        val bundle = Bundle()
        val tagKey = StringFog.decrypt("")
        bundle.putString(tagKey, name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putString(StringFog.decrypt(""), adType)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)
        val appContext = context.applicationContext
        // Only the standard banner size is requested, so the SDK returns views for that size.
        val request = BannerAdRequest.Builder()
            .withSlotId(zoneId)
            .withAdSizes(AdSize.BANNER)
            .build()
        val adLoadListener = BannerListener(listener, bundle)
        adLoadListener.providerName = responseParameters.getAdProviderName()
        adLoadListener.errorSent = false
        bannerListeners[zoneId] = adLoadListener
        BannerAdLoader.Builder()
            .withAdLoadListener(adLoadListener).build()
            .apply {
                adLoadListener.logEvent(StringFog.decrypt("") + appContext)
                loadAd(request)
            }
    }

    /**
     * Attempts to show the loaded Banner
     *
     * @param responseParameters [BiddingAd] for which the ad has been loaded
     * @param activity Activity context where the ad will be shown
     * @param listener [AdLoadListener2] for callbacks
     * @param container [ViewGroup] where the Banner is to be added as child (view)
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdLoadListener2,
        container: ViewGroup?
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        // adView is non-null only after BannerListener.onAdLoaded has stored the ad for this zone.
        val ad = bannerAds[zoneId]
        val adView = ad?.adView()
        logWarning(
            "[" + adUnitId + StringFog.decrypt("") + zoneId + StringFog.decrypt("") + (container?.hashCode() ?: 0) +
                StringFog.decrypt("") + container?.visibility + StringFog.decrypt("") + adView?.hashCode()
        )
        if(adView != null) {
            // Captured by the draw listener below and shared across its calls. It tracks whether
            // that listener last showed or hid the banner, so showView or hideView runs only on a
            // visibility transition and not on every frame.
            var oldShown = false
            if (container != null) {
                // Removes the listeners from any container this zone used before, so an earlier
                // container no longer toggles the banner after it moves to the new one.
                bannerContainers[zoneId]?.viewTreeObserver?.removeOnDrawListener(bannerDrawListeners[zoneId])
                bannerContainers[zoneId]?.viewTreeObserver?.removeOnWindowFocusChangeListener(bannerFocusListeners[zoneId])
                bannerContainers[zoneId] = container
                // Runs on every draw pass. Starting with oldShown false, the first draw with a
                // VISIBLE container calls showView and sets the flag. A later draw with the
                // container INVISIBLE or GONE calls hideView and clears it, so a second show needs
                // the container to become VISIBLE again.
                container.viewTreeObserver?.addOnDrawListener(ViewTreeObserver.OnDrawListener {
                    bannerViewGroups[zoneId] = container
                    if (!oldShown && container.visibility == View.VISIBLE) {
                        logWarning(StringFog.decrypt("") + adView.hashCode())
                        oldShown = true
                        showView(adView, container)
                    } else if (oldShown && (container.visibility == View.INVISIBLE || container.visibility == View.GONE)) {
                        logWarning(StringFog.decrypt("") + adView.hashCode())
                        oldShown = false
                        hideView(adView, container)
                    }
                }.also { bannerDrawListeners[zoneId] = it })
                // When the window regains focus the banner is shown again if the container is
                // VISIBLE. On focus loss it is hidden only if the container is INVISIBLE; GONE is
                // not handled here.
                container.viewTreeObserver?.addOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    if(hasFocus){
                        logWarning(StringFog.decrypt(""))
                        if (container.visibility == View.VISIBLE) {
                            showView(adView, container)
                        }
                    } else {
                        logWarning(StringFog.decrypt(""))
                        if (container.visibility == View.INVISIBLE) {
                            hideView(adView, container)
                        }
                    }
                }.also { bannerFocusListeners[zoneId] = it })
                // The win is reported only once the ad has a container to go into; with a null
                // container the method only logs and sends no callback.
                ad?.bid?.notifyWin(responseParameters.getRankingScoreMs(), responseParameters.getRankingId())
                // The container is cleared first so the banner is its only child, then its initial
                // visibility follows the container's current state.
                container.removeAllViews()
                container.addView(adView)
                if (container.visibility == View.VISIBLE) {
                    logWarning(StringFog.decrypt(""))
                    showView(adView, container)
                } else {
                    logWarning(StringFog.decrypt(""))
                    hideView(adView, container)
                }
            } else {
                logWarning(StringFog.decrypt(""))
            }
        } else {
            logWarning("[" + adUnitId + StringFog.decrypt(""))
            // Failure path when the zone has no loaded banner view: onDisplayFailedBundle is sent
            // with missingView and the load-time bundle, or an empty one if the zone was never
            // loaded.
            val listenerHolder = bannerListeners[zoneId]
            val bundle = listenerHolder?.bundle ?: Bundle()
            if (bundle.size() == 0) logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            listener.onDisplayFailedBundle(bundle, SdkError.missingView)
        }
    }
    /**
     * Does nothing when the container is null; otherwise it makes both the container and the ad
     * view VISIBLE.
     */
    fun showView(bannerAdView: View?, container: ViewGroup?) {
        if (container != null) {
            container.visibility = View.VISIBLE
            bannerAdView?.let { it.visibility = View.VISIBLE }
        }
    }
    /**
     * Hides the container when one is given, and always hides the ad view when it is non-null.
     * Because the container is set INVISIBLE here, the draw listener in showAd sees that state on
     * later frames.
     */
    fun hideView(bannerAdView: View?, container: ViewGroup?) {
        if (container != null) {
            container.visibility = View.INVISIBLE
        }
        bannerAdView?.let { it.visibility = View.INVISIBLE }
    }

    override fun loadAdInView(
        responseParameters: BiddingAd,
        context: Context,
        container: ViewGroup?,
        templateId: Int,
        listener: AdEventCallback
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        val adType = responseParameters.getAdProviderName()
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt(""), name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putString(StringFog.decrypt(""), adType)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)
        // The template is inflated now, before the ad loads, so showAdInView can bind straight
        // away. If inflation fails the null result is stored and the show reports notInitialized.
        val template = inflateNativeTemplate(context, templateId)
        nativeTemplates[zoneId] = template
        // The container given at load time is stored but may be null; showAdInView can supply one
        // instead.
        nativeContainers[zoneId] = container
        val appContext = context.applicationContext
        val request = NativeAdRequest.Builder()
            .withSlotId(zoneId)
            .build()
        val adLoadListener = NativeListener(listener, bundle)
        adLoadListener.providerName = responseParameters.getAdProviderName()
        adLoadListener.errorSent = false
        // As with banners there is no recently-shown gate; the listener is stored so
        // destroyNativeAd can send it onAdClosed.
        nativeListeners[zoneId] = adLoadListener
        NativeAdLoader.Builder()
            .withAdLoadListener(adLoadListener).build()
            .apply {
                adLoadListener.logEvent(StringFog.decrypt("") + appContext)
                loadAd(request)
            }
    }

    override fun showAdInView(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdEventCallback,
        container: ViewGroup?
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        // A fresh bundle is built for show errors rather than reusing the listener's, and it
        // carries four entries instead of the load path's five.
        val bundle = Bundle()
        val tagKey = StringFog.decrypt("")
        bundle.putString(tagKey, name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)
        // A container passed at show time replaces the one stored at load time; a null one keeps
        // the stored value.
        if (container != null) {
            nativeContainers[zoneId] = container
        }
        val view = nativeContainers[zoneId]
        val template = nativeTemplates[zoneId]
        if (template == null) {
            logWarning(StringFog.decrypt(""))
            listener.onShowError(bundle, SdkError.notInitialized)
            return
        }
        // Tapping the template's close button, when the template has one, destroys the native ad
        // and empties its container.
        val closeBtn = template.findViewById<Button>(R.id.abc_nta_close)
        closeBtn?.setOnClickListener {
            destroyNativeAd(zoneId)
        }
        // The template is checked before the ad, so a failed inflation and a missing ad both
        // report notInitialized and cannot be told apart.
        val nativeAd = nativeAds[zoneId]
        if (nativeAd == null) {
            logWarning(StringFog.decrypt(""))
            listener.onShowError(bundle, SdkError.notInitialized)
            return
        }
        if (view != null) {
            try {
                // Binding happens before notifyWin, so a throw during binding skips the win
                // notice. The exception is only logged, and the listener gets no error.
                val bodyView = bindNativeAd(nativeAd, template)
                nativeAd.bid?.notifyWin(
                    responseParameters.getRankingScoreMs(),
                    responseParameters.getRankingId()
                )
                view.removeAllViews()
                view.addView(bodyView)
                logWarning(StringFog.decrypt("") + view.visibility)
            } catch (e: Exception) {
                e.printStackTrace()
                logWarning(StringFog.decrypt("") + e.message + " ")
            }

        } else {
            logWarning(StringFog.decrypt(""))
            // With no container from load or show, the error uses the AD_DISPLAY_FAILED code from
            // the MAX adapter errors.
            val error = SdkError(
                MaxAdapterError.AD_DISPLAY_FAILED.code,
                StringFog.decrypt("")
            )
            listener.onShowError(bundle, error)
        }
    }

    /**
     * Fills the title, description and call-to-action texts from the ad and registers the views
     * with the SDK. The title, body and CTA lookups use !!, so a template missing any of them
     * throws. That throw is caught and logged, and the template is returned without registration.
     * The return value is always the bodyView passed in.
     */
    fun bindNativeAd(nativeAd: NativeAd, bodyView: ViewGroup): ViewGroup? {
        try {
            val adView = bodyView.findViewById<FrameLayout>(com.bytedance.sdk.openadsdk.core.cache.R.id.abc_bigo_ad_view)
            val mediaView = bodyView.findViewById<MediaView>(R.id.abc_nta_bigo_media)
            val iconView = bodyView.findViewById<ImageView>(R.id.abc_nta_icon)
            val adOptionsView = bodyView.findViewById<AdOptionsView>(R.id.abc_nta_bigo_opt)
            val titleView = bodyView.findViewById<TextView>(R.id.abc_nta_title)!!
            titleView.apply {
                tag = 2
                text = nativeAd.title
            }
            val bodyText = bodyView.findViewById<TextView>(R.id.abc_nta_body)!!
            bodyText.apply {
                tag = 6
                text = nativeAd.description
            }
            val cta = bodyView.findViewById<Button>(R.id.abc_nta_cta)!!
            cta.apply {
                tag = 7
                text = nativeAd.callToAction
            }

            // Only these four views are registered as clickable; the icon and options views go to
            // the SDK separately. Entries may be null when the template lacks the media view.
            val clickView: List<View?> = listOf(titleView, mediaView, bodyText, cta)
            nativeAd.registerViewForInteraction(adView, mediaView, iconView, adOptionsView, clickView)
            logWarning(StringFog.decrypt(""))
        } catch (e: Exception){
            e.printStackTrace()
            logWarning(StringFog.decrypt(""))
        }
        return bodyView
    }

    private fun inflateNativeTemplate(context: Context, adTemplate: Int): ViewGroup? {
        var template: ViewGroup? = null
        try {
            val layoutInflater = context.getSystemService(StringFog.decrypt("")) as LayoutInflater
            // Inflating with a null root attaches nothing. If the layout's root is not a
            // ViewGroup, the cast throws and is caught below.
            template = layoutInflater.inflate(adTemplate, null) as ViewGroup
        } catch (e: java.lang.Exception) {
            // inflation failures leave the template null
        }

        return template
    }

    /**
     * Destroys specified Ad
     * and cleans up its resources
     *
     * @param zoneId String key for specific Ad
     */
    override fun removeAd(bidResponse: String) {
        // The maps are checked in a fixed order, rewarded, interstitial, splash, banner, then
        // native, and only the first one that holds the zone is cleaned up.
        val zoneId = bidResponse
        if (rewardVideoAds[zoneId] != null) {
            rewardVideoAds[zoneId]?.destroy()
            rewardVideoAds.remove(zoneId)
        } else if (interstitialAds[zoneId] != null) {
            interstitialAds[zoneId]?.destroy()
            interstitialAds.remove(zoneId)
        } else if (splashAds[zoneId] != null) {
            // Destroys the splash ad and forgets its container; the container's view is not
            // detached here.
            splashAds[zoneId]?.destroy()
            splashAds.remove(zoneId)
            splashContainers.remove(zoneId)
        } else if (bannerAds[zoneId] != null) {
            // Banner teardown runs in order: destroy the SDK ad, tell the host through
            // notifyDestroyed, then detach the observer listeners and empty the container the
            // banner was drawn into.
            bannerAds[zoneId]?.destroy()
            bannerListeners[zoneId]?.notifyDestroyed()
            bannerAds.remove(zoneId)
            // remove() on the listener maps both deletes the entry and returns the instance the
            // observer needs for removal.
            bannerContainers[zoneId]?.viewTreeObserver?.removeOnDrawListener(bannerDrawListeners.remove(zoneId))
            bannerContainers[zoneId]?.viewTreeObserver?.removeOnWindowFocusChangeListener(bannerFocusListeners.remove(zoneId))
            bannerViewGroups[zoneId]?.removeAllViews()
            bannerViewGroups[zoneId] = null
        } else if (nativeAds[zoneId] != null) {
            destroyNativeAd(zoneId)
        }

    }

    override fun initialize(
        parameters: InitParameters, context: Context?,
        listener: InitCallback
    ) {
        // If the SDK is already initialized, success is reported at once, so repeated calls never
        // re-initialize it or reread the app id.
        if (BigoAdSdk.isInitialized()) {
            listener.onResult(1)
            return
        }

        // A missing app id is treated like an empty one and reported as failure (0) without
        // calling the SDK.
        val appId: String = parameters.extras.getString(StringFog.decrypt("")) ?: ""
        if (appId.isEmpty()) {
            logWarning(StringFog.decrypt(""))
            listener.onResult(0)
            return
        }
        // Host rules are read only when the parameters are an AdUnitInfo; otherwise, or when the
        // error field is absent, the string is empty and no extra is added.
        val bigoDomains = (parameters as? AdUnitInfo)?.error?.bigoHostRules ?: ""
        logWarning(StringFog.decrypt("") + appId + StringFog.decrypt("") + bigoDomains)
        // A null context falls back to the logger's stored application context.
        val applicationContext = if (context != null) context.applicationContext else SdkManager.SdkLogger.appContext
        val configs = AdConfig.Builder().setAppId(appId).setDebug(Logger2.isDebug)
            .setChannel(SettingsStore.getInstance(applicationContext).customEndpoint)
        if (bigoDomains.isNotEmpty()) {
            logWarning(StringFog.decrypt("") + bigoDomains)
            configs.addExtra(extraKey, bigoDomains)
        }
        // Success is reported from the SDK's completion callback, so the listener hears back
        // asynchronously.
        BigoAdSdk.initialize(applicationContext, configs.build()) {
            logWarning(StringFog.decrypt("") + sdkVersion)
            listener.onResult(1)
        }
    }

    /**
     * Loads Rewarded Video
     * and notifies initiator with the help of the [listener]
     *
     * @param responseParameters [BiddingAd] with [BiddingAd.resolvePayload]
     * @param context Context
     * @param listener [RewardedAdListener2]
     */
    override fun loadAd5(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener2
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        val adType = responseParameters.getAdProviderName()
        val bundle = Bundle()
        val tagKey = StringFog.decrypt("")
        bundle.putString(tagKey, name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putString(StringFog.decrypt(""), adType)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)
        // Same gate as interstitials, but it checks the rewarded flag, which RewardedListener sets
        // on impression and clears on error or the first close.
        val listenerHolder = rewardedListeners[zoneId]
        if (listenerHolder != null && isRecentlyShown(zoneId, listenerHolder.rewarded)) {
            logDebug(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            listener.onAdShowFailed(bundle, SdkError.configError)
            return
        }
        val adLoadListener = RewardedListener(listener, bundle)
        adLoadListener.providerName = responseParameters.getAdProviderName()
        // Stored before loading so showAd finds this attempt's bundle even while the load is still
        // in flight.
        rewardedListeners[zoneId] = adLoadListener
        adLoadListener.errorSent = false
        RewardVideoAdLoader.Builder()
            .withAdLoadListener(adLoadListener).build()
            .apply {
                adLoadListener.logEvent(StringFog.decrypt("") + context)
                loadAd(RewardVideoAdRequest.Builder().withSlotId(zoneId).build())
            }
    }

    /**
     * Loads Splash Ad
     * and notifies initiator with the help of the [listener]
     *
     * @param responseParameters [BiddingAd] with [BiddingAd.resolvePayload]
     * @param context Context
     * @param listener [SplashAdListener]
     */
    override fun loadAd(
        responseParameters: BiddingAd,
        context: Context,
        listener: ProgressListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val name = responseParameters.adUnitName ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        val adType = responseParameters.getAdProviderName()
        val bundle = Bundle()
        val tagKey = StringFog.decrypt("")
        bundle.putString(tagKey, name)
        bundle.putString(StringFog.decrypt(""), adUnitId)
        bundle.putString(StringFog.decrypt(""), adType)
        bundle.putDouble(StringFog.decrypt(""), responseParameters.getPrice())
        bundle.putString(StringFog.decrypt(""), zoneId)
        val listenerHolder = splashListeners[zoneId]
        if (listenerHolder != null && isRecentlyShown(zoneId, listenerHolder.shown)) {
            logDebug(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            listener.onError(bundle, SdkError.configError)
            return
        }
        val appContext = context.applicationContext
        // The splash request carries the app's icon resource and its label, looked up for the
        // app's own package.
        val appIcon = getAppIconResId(appContext)
        val request = SplashAdRequest.Builder()
            .withSlotId(zoneId)
            .withAppLogo(appIcon)
            .withAppName(PackageUtils.getAppLabel(appContext, appContext.packageName))
            .build()
        // The host's boolean under boolKey is copied into the bundle before the listener is
        // created, so the bundle the listener holds carries it.
        bundle.putBoolean(boolKey, responseParameters.extras.getBoolean(boolKey))
        val adLoadListener = SplashListener(listener, bundle)
        adLoadListener.providerName = responseParameters.getAdProviderName()
        splashListeners[zoneId] = adLoadListener
        SplashAdLoader.Builder()
            .withAdLoadListener(adLoadListener).build()
            .apply {
                adLoadListener.logEvent(StringFog.decrypt("") + appContext)
                loadAd(request)
            }
    }

    /**
     * Attempts to show the loaded splash
     *
     * @param responseParameters [BiddingAd] for which the ad has been loaded
     * @param activity Activity context where the ad will be shown
     * @param listener [SplashAdListener] for callbacks
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: ProgressListener
    ) {
        val zoneId = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId ?: ""
        logWarning("[" + adUnitId + StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
        logWarning(StringFog.decrypt(""))
        val ad = splashAds[zoneId]
        // A missing ad gives noContext and an expired one gives missingView; the bundle lookup
        // happens only on this path.
        if (ad == null || ad.isExpired) {
            logWarning("[" + adUnitId + StringFog.decrypt(""))
            val listenerHolder = splashListeners[zoneId]
            val bundle = listenerHolder?.bundle ?: Bundle()
            if (bundle.size() == 0) logWarning(StringFog.decrypt("") + zoneId + StringFog.decrypt(""))
            val error = if (ad == null) SdkError.noContext else SdkError.missingView
            listener.onErrorBundle(bundle, error)
        } else {
            ad.bid?.notifyWin(
                responseParameters.getRankingScoreMs(),
                responseParameters.getRankingId()
            )
            // A full-screen FrameLayout (both dimensions MATCH_PARENT) is created for each show
            // and stored per zone, so releaseSplashAd can later remove it from the decor view.
            val container = FrameLayout(activity)
            container.layoutParams = FrameLayout.LayoutParams(-1, -1)
            splashContainers[zoneId] = container
            splashContainers[zoneId]?.let { splash ->
                val activityRoot = activity.window.decorView as ViewGroup
                // The container is added to the decor view before the SDK renders into it, so the
                // splash covers the whole window.
                activityRoot.addView(splash)
                splash.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                ad.showInAdContainer(splash)
            }
        }
    }

    companion object {
        @JvmField
        val boolKey: String = StringFog.decrypt("")
        /**
         * Guarded by the synchronized getInstance; it is never reset, so the adapter lives for the
         * whole process.
         */
        private var sharedInstance: BigoMediationAdapter? = null

        /**
         * Returns the single shared instance of this adapter,
         * creating it on first use.
         *
         * @param sdk [AdapterInitParams]
         */
        @Synchronized
        fun getInstance(sdk: SdkContext): BigoMediationAdapter {
            // Only the first call's sdk argument is used; later calls return the existing instance
            // and ignore theirs.
            if (sharedInstance == null) {
                sharedInstance = BigoMediationAdapter(sdk)
            }
            return sharedInstance!!
        }

    }

    /**
     * Requires the zone to be in nativeAds, since the !! throws otherwise. After destroying the ad
     * it empties and forgets the container, then sends onAdClosed to the zone's listener, which
     * only logs.
     */
    private fun destroyNativeAd(zoneId: String) {
        val ad = nativeAds[zoneId]!!
        ad.destroy()
        nativeAds.remove(zoneId)
        nativeContainers[zoneId]?.removeAllViews()
        nativeContainers.remove(zoneId)
        nativeListeners[zoneId]?.onAdClosed()
    }

    private fun trackAdRevenue(
        adUnitId: String,
        price: Double?,
        format: String,
        adNetWorkName: String?,
        isBidder: Boolean
    ) {
        // Null, zero and negative prices are recorded as 0.0, so a price of -1.0 becomes 0.0 while
        // 2.5 stays 2.5. Callers pass their priceSet or loaded flag as isBidder, so the type
        // depends on whether the ad carried a bid.
        val revenue = if (price != null && !(price <= 0.0)) price else 0.0
        val revenueInfo = ProductInfo()
        revenueInfo.setLabel(adUnitId)
        revenueInfo.setPrice(revenue)
        // The format label is stored in the currency field of the revenue record.
        revenueInfo.setCurrency(format)
        revenueInfo.setUrl(StringFog.decrypt(""))
        revenueInfo.setType(StringFog.decrypt(if (isBidder) "" else ""))
        revenueInfo.setName(adNetWorkName)
        AnalyticsTracker.getInstance().trackEvent(revenueInfo)
    }

    /**
     * Handles one splash load and its later interactions for the zone read from the bundle.
     * Because the load-time bundle is kept and updated here, every host callback for this ad
     * carries the same metadata, including the bid price once known.
     */
    inner class SplashListener(
        private val listener: ProgressListener,
        val bundle: Bundle
    ) : AdLoadListener<SplashAd> {
        private var zoneId: String = ""
        private var adUnitId: String = ""
        private var adTag: String = ""
        var priceSet: Boolean = false
        private var price: Double? = null
        var errorSent: Boolean = false
        var shown: Boolean = false
        var providerName: String = ""
        var isBidder: Boolean = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adTag = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""))
            zoneId = bundle.getString(StringFog.decrypt(""), "")
            isBidder = bundle.getBoolean(StringFog.decrypt(""))
            // Adds a normalized form of the zone id to the shared bundle, so every callback from
            // this listener carries it.
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))
        }

        /**
         * Clears the shown flag, detaches the stored container from whatever parent it has, and
         * destroys the SDK ad. The ad stays in splashAds, so a later show finds a destroyed ad
         * unless a new load replaces it.
         */
        private fun releaseSplashAd() {
            shown = false
            splashContainers[zoneId]?.let { view ->

                view.parent?.let { parent ->
                    (parent as ViewGroup).removeView(view)
                }
            }
            splashAds[zoneId]?.destroy()
        }

        override fun onError(p0: AdError) {
            logEvent(StringFog.decrypt("") + p0.code + StringFog.decrypt("") + p0.message)
            // errorSent makes the host hear about a load error only once per listener, but the
            // splash is released every time.
            if (!errorSent){
                listener.onError(bundle, SdkError(p0.code, p0.message))
                errorSent = true
            }
            releaseSplashAd()
        }

        override fun onAdLoaded(p0: SplashAd) {
            SdkManager.SdkLogger.logDebug(StringFog.decrypt("") + zoneId + " " + p0)
            // The ad is stored before the host is told, so a show triggered from onSuccess already
            // finds it in splashAds.
            splashAds[zoneId] = p0
            val loaded = splashAds[zoneId]
            loaded?.bid?.let {
                // The bid price is divided by 1000 for the host-facing value, so 3500 becomes 3.5.
                // The raw value goes into the bundle too. A bid also sets priceSet, which later
                // marks the revenue record as a bidder record.
                price = it.price / 1000.0
                bundle.putDouble(StringFog.decrypt(""), price ?: 0.0)
                bundle.putDouble(StringFog.decrypt(""), it.price.toDouble())
                priceSet = true
            }
            listener.onSuccess(bundle) //loaded
            p0.setAdInteractionListener(object : SplashAdInteractionListener {
                override fun onAdClicked() {
                    logEvent(StringFog.decrypt("") + loaded)
                    // A click is reported through onComplete.
                    listener.onComplete(bundle)
                }

                override fun onAdError(error: AdError) {
                    shown = false
                    logEvent(StringFog.decrypt("") + error.code + StringFog.decrypt("") + error.message)
                    listener.onErrorBundle(bundle, SdkError(error.code, error.message))
                }

                override fun onAdFinished() {
                    // Both branches report a skip and release the splash, so finishing and
                    // skipping end the same way.
                    if (isBidder) {
                        logEvent(StringFog.decrypt("") + loaded + StringFog.decrypt(""))
                        listener.onAdSkipped(bundle)
                        releaseSplashAd()
                    } else {
                        logEvent(StringFog.decrypt("") + loaded + StringFog.decrypt(""))
                        listener.onAdSkipped(bundle)
                        releaseSplashAd()
                    }
                }

                override fun onAdImpression() {
                    logEvent(StringFog.decrypt("") + loaded)
                    // Setting shown and calling markShown on impression is what the recently-shown
                    // gate in loadAd later checks.
                    shown = true
                    markShown(zoneId)
                    listener.onStart(bundle)
                    trackAdRevenue(adUnitId, price, SessionHolder.SPLASH.label, providerName, priceSet)
                }

                override fun onAdSkipped() {
                    logEvent(StringFog.decrypt("") + loaded)
                    listener.onAdSkipped(bundle)
                    releaseSplashAd()
                }

                override fun onAdClosed() {
                    logEvent(StringFog.decrypt("") + loaded)
                }

                override fun onAdOpened() {
                    logEvent(StringFog.decrypt("") + loaded)
                }
            })
        }

        /**
         * Prefixes every message with the tag, ad unit, format and zone read at construction.
         */
        fun logEvent(msg: String) {
            logWarning(
                "[" + adTag + StringFog.decrypt("") + adUnitId + StringFog.decrypt("") + SessionHolder.SPLASH +
                    StringFog.decrypt("") + zoneId + StringFog.decrypt("") + msg
            )
        }

    }

    /**
     * Rewarded counterpart of SplashListener. It builds one interaction listener up front and
     * attaches it to each loaded ad, and two atomic flags make reward and close callbacks fire at
     * most once per listener.
     */
    inner class RewardedListener(
        private val listener: RewardedAdListener2,
        val bundle: Bundle
    ) : AdLoadListener<RewardVideoAd> {
        private var zoneId: String = ""
        private var adUnitId: String = ""
        private var adTag: String = ""
        var rewardFlag = AtomicBoolean(false)
        var adLoadedFlag = AtomicBoolean(false)
        var priceSet: Boolean = false
        private var price: Double? = null
        var errorSent: Boolean = false
        var rewarded: Boolean = false
        var interactionListener: RewardAdInteractionListener? = null
        var providerName: String? = null

        init {
            adLoadedFlag.set(false)
            rewardFlag.set(false)
            adTag = bundle.getString(StringFog.decrypt(""), "")
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""))
            zoneId = bundle.getString(StringFog.decrypt(""), "")
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))
            // Host callbacks here go to methods whose names differ from the events: impression
            // goes to onAdLoadedBundle, click to onUserEarnedReward and close to onAdShown2.
            interactionListener = object : RewardAdInteractionListener {
                override fun onAdImpression() {
                    logEvent(StringFog.decrypt("") + rewardVideoAds[zoneId])
                    // rewarded acts as the shown flag for this format; loadAd5's gate checks it
                    // through isRecentlyShown.
                    rewarded = true
                    markShown(zoneId)
                    listener.onAdLoadedBundle(bundle)
                    trackAdRevenue(adUnitId, price, SessionHolder.REWARDED.label, providerName, priceSet)
                }

                override fun onAdError(error: AdError) {
                    rewarded = false
                    logEvent(StringFog.decrypt(""))
                    listener.onAdLoadFailedBundle(bundle, SdkError(error.code, error.message))
                }

                override fun onAdRewarded() {
                    // The reward sent to the host always has amount 0 and a fixed label; the SDK
                    // callback gives no amount.
                    val reward = RewardInfo2(0, StringFog.decrypt(""))
                    logEvent(StringFog.decrypt("") + reward + " " + rewardVideoAds[zoneId])
                    giveReward(reward)
                }

                private fun giveReward(natReward: NativeReward) {
                    // compareAndSet lets only the first reward through, so repeated onAdRewarded
                    // calls on this listener pay out once.
                    if (rewardFlag.compareAndSet(false, true)) {
                        listener.onNativeReward(bundle, natReward) //rewarded
                    }
                }

                override fun onAdClicked() {
                    logEvent(StringFog.decrypt("") + rewardVideoAds[zoneId])
                    listener.onUserEarnedReward(bundle)
                }
                override fun onAdOpened() {
                    logEvent(StringFog.decrypt("") + rewardVideoAds[zoneId])
                }

                override fun onAdClosed() {
                    logEvent(StringFog.decrypt("") + rewardVideoAds[zoneId])
                    // Only the first close is forwarded, and it also clears rewarded. A new load
                    // creates a new listener with fresh flags.
                    if (adLoadedFlag.compareAndSet(false, true)) {
                        rewarded = false
                        listener.onAdShown2(bundle) //closed
                    }
                }
            }
        }

        /**
         * Load failures reach the host through onAdShowFailed, at most once per listener.
         */
        override fun onError(p0: AdError) {
            logEvent(StringFog.decrypt("") + p0.message)
            if (!errorSent){
                val error = SdkError(p0.code, p0.message)
                logWarning(StringFog.decrypt("") + error)
                listener.onAdShowFailed(bundle, error)
                errorSent = true
            }
        }

        override fun onAdLoaded(p0: RewardVideoAd) {
            rewardVideoAds[zoneId] = p0
            val loaded = rewardVideoAds[zoneId]
            loaded?.bid?.let {
                // Same scaling as the other formats: a bid price of 800 is reported as 0.8, and
                // priceSet marks it as bidder revenue.
                price = it.price / 1000.0
                bundle.putDouble(StringFog.decrypt(""), price ?: 0.0)
                bundle.putDouble(StringFog.decrypt(""), it.price.toDouble())
                priceSet  = true
            }
            logEvent(StringFog.decrypt("") + loaded)
            // Interaction callbacks are attached only after the ad is stored, so their
            // rewardVideoAds lookups by zone find it. The host is then told of the load through
            // onAdClicked2.
            loaded?.setAdInteractionListener(interactionListener)
            listener.onAdClicked2(bundle) //load
        }

        fun logEvent(msg: String) {
            logWarning(
                "[" + adTag + StringFog.decrypt("") + adUnitId + StringFog.decrypt("") + SessionHolder.REWARDED +
                    StringFog.decrypt("") + zoneId + StringFog.decrypt("") + msg
            )
        }
    }

    /**
     * Interstitial counterpart: impression goes to onAdPending, click to onDisplayedBundle, close
     * to onAdStartedBundle and show errors to onAdFetchedFailed. The loaded field becomes true
     * only when the ad carried a bid, and it is passed to trackAdRevenue as isBidder.
     */
    inner class InterstitialListener(
        private val listener: FullscreenAdListener,
        val bundle: Bundle
    ) : AdLoadListener<InterstitialAd> {
        private var zoneId: String = ""
        private var adUnitId: String = ""
        private var adTag: String = ""
        private var price: Double? = null
        var interactionListener: AdInteractionListener? = null
        var errorSent = false
        var shown: Boolean = false
        var providerName: String? = null
        var loaded = false

        init {
            adTag = bundle.getString(StringFog.decrypt(""), "")
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""))
            zoneId = bundle.getString(StringFog.decrypt(""), "")
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))
            // This interaction listener is created once and attached to the ad in onAdLoaded.
            interactionListener = object : AdInteractionListener {
                override fun onAdImpression() {
                    logEvent(StringFog.decrypt("") + interstitialAds[zoneId])
                    // shown is set on impression and cleared on error or close; the recently-shown
                    // gate in loadAd4 reads it.
                    shown = true
                    markShown(zoneId)
                    listener.onAdPending(bundle)
                    trackAdRevenue(adUnitId, price, SessionHolder.INTERSTITIAL.label, providerName, loaded)
                }

                override fun onAdError(error: AdError) {
                    shown = false
                    logEvent(StringFog.decrypt(""))
                    listener.onAdFetchedFailed(bundle, SdkError(error.code, error.message))
                }

                override fun onAdClicked() {
                    logEvent(StringFog.decrypt("") + interstitialAds[zoneId])
                    listener.onDisplayedBundle(bundle)
                }
                override fun onAdOpened() {
                    logEvent(StringFog.decrypt("") + interstitialAds[zoneId])
                }
                override fun onAdClosed() {
                    shown = false
                    logEvent(StringFog.decrypt("") + interstitialAds[zoneId])
                    listener.onAdStartedBundle(bundle)
                }
            }
        }

        /**
         * Unlike the other listeners, nothing is logged when a repeated load error is suppressed.
         */
        override fun onError(p0: AdError) {
            if (!errorSent){
                val error = SdkError(p0.code, p0.message)
                logEvent(StringFog.decrypt("") + error)
                listener.onAdFetchError(bundle, error)
                errorSent = true
            }
        }

        override fun onAdLoaded(p0: InterstitialAd) {
            interstitialAds[zoneId] = p0
            val loaded = interstitialAds[zoneId]
            loaded?.bid?.let {
                logEvent(StringFog.decrypt("") + it.price + " ")
                price = it.price / 1000.0
                bundle.putDouble(StringFog.decrypt(""), price ?: 0.0)
                bundle.putDouble(StringFog.decrypt(""), it.price.toDouble())
                // The qualified name is needed because a local val named loaded hides the field
                // inside this method.
                this@InterstitialListener.loaded = true
            }
            logEvent(StringFog.decrypt("") + loaded + " ")
            // The host is told of the load before the interaction listener is attached.
            listener.onAdCachedNative(bundle)
            loaded?.setAdInteractionListener(interactionListener)
        }

        fun logEvent(msg: String) {
            logWarning(
                "[" + adTag + StringFog.decrypt("") + adUnitId + StringFog.decrypt("") + SessionHolder.INTERSTITIAL +
                    StringFog.decrypt("") + zoneId + StringFog.decrypt("") + msg
            )
        }
    }

    /**
     * Serves as both the load listener and the interaction listener for a banner, since onAdLoaded
     * attaches this object to the ad. Impression goes to onRankedPending, click to onDisplayed,
     * show errors to onDisplayFailedBundle and load errors to onFailedBundle.
     */
    inner class BannerListener(
        private val listener: AdLoadListener2,
        val bundle: Bundle
    ) : AdLoadListener<BannerAd>, AdInteractionListener {
        private var zoneId: String = ""
        private var adUnitId: String = ""
        private var adTag: String = ""
        private var price: Double? = null
        var priceSet: Boolean = false
        var errorSent: Boolean = false
        var shown: Boolean = false
        var providerName: String = ""
        var isBidder: Boolean = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adTag = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""))
            zoneId = bundle.getString(StringFog.decrypt(""), "")
            isBidder = bundle.getBoolean(StringFog.decrypt(""))
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))
        }

        override fun onAdError(error: AdError) {
            shown = false
            logEvent(
                StringFog.decrypt("") + error.code + StringFog.decrypt("") + error.message +
                    StringFog.decrypt("") + zoneId
            )
            listener.onDisplayFailedBundle(bundle, SdkError(error.code, error.message))
        }

        override fun onAdClicked() {
            logEvent(StringFog.decrypt("") + zoneId)
            listener.onDisplayed(bundle)
        }

        override fun onAdClosed() {
        }

        override fun onAdOpened() {
            logEvent(StringFog.decrypt("") + zoneId)
        }

        override fun onAdImpression() {
            logEvent(StringFog.decrypt("") + zoneId)
            // Each impression the SDK reports also records revenue, at the converted bid price
            // when priceSet is true or otherwise at the price read from the bundle.
            listener.onRankedPending(bundle)
            trackAdRevenue(adUnitId, price, SessionHolder.BANNER.label, providerName, priceSet)
        }

        override fun onError(error: AdError) {
            logEvent(StringFog.decrypt("") + error.code + StringFog.decrypt("") + error.message)
            // Only the first load error reaches the host; show errors in onAdError are not
            // deduplicated.
            if (!errorSent){
                val adError = SdkError(error.code, error.message)
                listener.onFailedBundle(bundle, adError)
                errorSent = true
            }
        }

        override fun onAdLoaded(p0: BannerAd) {
            SdkManager.SdkLogger.logDebug(StringFog.decrypt("") + zoneId + " " + p0)
            // Stored before the host gets the view, so a showAd triggered from onAdViewReady finds
            // the ad.
            bannerAds[zoneId] = p0
            p0.bid?.let {
                price = it.price / 1000.0
                bundle.putDouble(StringFog.decrypt(""), price ?: 0.0)
                bundle.putDouble(StringFog.decrypt(""), it.price.toDouble())
                priceSet = true
            }
            // The view itself goes to the host here, and BannerMediationAdapter.showAd later
            // fetches it again from bannerAds for the zone.
            listener.onAdViewReady(p0.adView(), bundle) //loaded with view
            p0.setAdInteractionListener(this)
        }

        /**
         * Called only from removeAd's banner branch, after the SDK ad is destroyed; the host hears
         * of it through onAdLoadedSecond.
         */
        fun notifyDestroyed() {
            listener.onAdLoadedSecond(bundle) //destroyed
            logEvent(StringFog.decrypt("") + zoneId)
        }

        fun logEvent(msg: String) {
            logWarning(
                "[" + adTag + StringFog.decrypt("") + adUnitId + StringFog.decrypt("") + SessionHolder.BANNER +
                    StringFog.decrypt("") + zoneId + StringFog.decrypt("") + msg
            )
        }

    }

    /**
     * Native counterpart of BannerListener and also the interaction listener of its ad. Load goes
     * to onClosed, impression to onLoaded, click to onClicked, show errors to onShowError and load
     * errors to onLoadError.
     */
    inner class NativeListener(
        private val listener: AdEventCallback,
        val bundle: Bundle
    ) : AdLoadListener<NativeAd>, AdInteractionListener {
        private var zoneId: String = ""
        private var adUnitId: String = ""
        private var adTag: String = ""
        private var price: Double? = null
        var priceSet: Boolean = false
        var errorSent: Boolean = false
        var shown: Boolean = false
        var providerName: String = ""
        var isBidder: Boolean = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adTag = bundle.getString(StringFog.decrypt(""), "")
            price = bundle.getDouble(StringFog.decrypt(""))
            zoneId = bundle.getString(StringFog.decrypt(""), "")
            isBidder = bundle.getBoolean(StringFog.decrypt(""))
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))
        }
        override fun onAdError(p0: AdError) {
            shown = false
            logEvent(StringFog.decrypt("") + p0.code + StringFog.decrypt("") + p0.message)
            // Show errors are forwarded every time; only load errors use errorSent.
            listener.onShowError(bundle, SdkError(p0.code, p0.message))
        }

        override fun onAdImpression() {
            logEvent(StringFog.decrypt("") + zoneId)
            listener.onLoaded(bundle)
            trackAdRevenue(adUnitId, price, SessionHolder.NATIVE.label, providerName, priceSet)

        }

        override fun onAdClicked() {
            logEvent(StringFog.decrypt("") + zoneId)
            listener.onClicked(bundle)
        }

        /**
         * Besides SDK close events, destroyNativeAd calls this directly, and it only logs.
         */
        override fun onAdClosed() {
            logEvent(StringFog.decrypt("") + zoneId)
        }

        override fun onAdOpened() {
           logEvent(StringFog.decrypt("") + zoneId)

        }

        override fun onError(p0: AdError) {
            logEvent(StringFog.decrypt("") + p0.code + StringFog.decrypt("") + p0.message)
            if (!errorSent){
                val error = SdkError(p0.code, p0.message)
                listener.onLoadError(bundle, error)
                errorSent = true
            }
        }

        override fun onAdLoaded(p0: NativeAd) {
            SdkManager.SdkLogger.logDebug(StringFog.decrypt("") + zoneId + " " + p0)
            // Stored before the host is told, so a showAdInView reached from onClosed finds the
            // ad. The template and container were stored earlier by loadAdInView.
            nativeAds[zoneId] = p0
            p0.bid?.let {
                // A bid price of 1200 becomes 1.2 for the host and for revenue tracking; without a
                // bid the price read from the bundle at construction is kept.
                price = it.price / 1000.0
                bundle.putDouble(StringFog.decrypt(""), price ?: 0.0)
                bundle.putDouble(StringFog.decrypt(""), it.price.toDouble())
                priceSet = true
            }
            listener.onClosed(bundle) //loaded
            p0.setAdInteractionListener(this)
        }

        fun logEvent(msg: String) {
            logWarning(
                "[" + adTag + StringFog.decrypt("") + adUnitId + StringFog.decrypt("") + SessionHolder.NATIVE +
                    StringFog.decrypt("") + zoneId + StringFog.decrypt("") + msg
            )
        }

    }

}
