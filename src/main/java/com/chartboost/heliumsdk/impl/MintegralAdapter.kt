/*
 * Connects an ad SDK's rewarded, interstitial, splash, banner and native formats to the mediation
 * layer's listener interfaces, through one shared instance. Each load method builds a Bundle of ad
 * details, stores a per-format callback and an SDK handler or view in maps keyed by the placement
 * id from resolvePayload, and starts the load. The matching show method looks the handler up again
 * under that same key, so a load must come before a show for the same placement. The inner
 * callback classes turn SDK events into listener calls, mark shown placements and send a revenue
 * event on impression. removeAd drops a placement's state from the first format map that holds it.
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.applovin.mediation.adapter.MaxAdapterError
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.bumptech.glide.Glide
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBNativeHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadListener
import com.mbridge.msdk.out.MBSplashShowListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import com.mbridge.msdk.widget.MBAdChoice
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * The constructor is private, so the only instance comes from getInstance, and all placements of
 * all formats share the maps below.
 */
class MintegralAdapter private constructor(sdk: SdkContext) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback, AdCallbacks.RewardedAdCallback2,
    AdCallbacks.NativeAdCallback, AdCallbacks.FullscreenAdCallback,
    AdCallbacks.BannerAdCallback {

    companion object {
        private var instance: MintegralAdapter? = null

        @Synchronized
        fun getInstance(sdk: SdkContext): MintegralAdapter {
            // The first call creates the instance with its sdk. Later calls return the same object
            // and ignore the sdk they pass. @Synchronized keeps two threads from creating two
            // instances.
            if (instance == null) {
                instance = MintegralAdapter(sdk)
            }
            return instance!!
        }

        /**
         * Runs on every draw pass of a banner container. shown holds what was last applied: the
         * banner is shown once when the container becomes VISIBLE and hidden once when it turns
         * INVISIBLE or GONE, so repeated draws with unchanged visibility do nothing. It also
         * records vgroup as the placement's container, which removeAd and the next banner showAd
         * use to detach the listeners.
         */
        private fun onBannerDraw(
            adapter: MintegralAdapter, placementId: String, vgroup: ViewGroup,
            shown: Ref.BooleanRef, bannerView: View
        ) {
            adapter.bannerContainers[placementId] = vgroup
            if (!shown.element && vgroup.visibility == View.VISIBLE) {
                adapter.logWarning(StringFog.decrypt("") + bannerView.hashCode())
                shown.element = true
                adapter.showViews(bannerView, vgroup)
            } else if (shown.element && (vgroup.visibility == View.INVISIBLE || vgroup.visibility == View.GONE)) {
                adapter.logWarning(StringFog.decrypt("") + bannerView.hashCode())
                shown.element = false
                adapter.hideViews(bannerView, vgroup)
            }
        }

        /**
         * On gaining focus, the banner is shown only if the container is VISIBLE. On losing focus,
         * it is hidden only when the container is INVISIBLE, so GONE is left as it is. shown is
         * not updated here, so the next draw pass may act again.
         */
        private fun onWindowFocusChanged(adapter: MintegralAdapter, vgroup: ViewGroup, bannerView: View, hasFocus: Boolean) {
            if (hasFocus) {
                adapter.logWarning(StringFog.decrypt(""))
                if (vgroup.visibility == View.VISIBLE) {
                    adapter.showViews(bannerView, vgroup)
                }
            } else {
                adapter.logWarning(StringFog.decrypt(""))
                if (vgroup.visibility == View.INVISIBLE) {
                    adapter.hideViews(bannerView, vgroup)
                }
            }
        }

        /**
         * Handler for the close button of a native layout; clearNativeZone empties the container,
         * releases the handler and drops the callback.
         */
        private fun onCloseClicked(adapter: MintegralAdapter, placementId: String, v: View) {
            adapter.clearNativeZone(placementId)
            adapter.logWarning(StringFog.decrypt(""))
        }
    }

    /**
     * Error code given to every AdError that the inner callbacks build from an SDK failure
     * message.
     */
    private val failureCode: Int = -1
    /**
     * Bundle keys: the first two are read from InitParameters.extras in initialize, and
     * adMarkupKey from BiddingAd.extras in readAdMarkup.
     */
    private val appIdKey = StringFog.decrypt("")
    private val apiKeyKey = StringFog.decrypt("")
    private val adMarkupKey = StringFog.decrypt("")

    /**
     * Per-format callbacks keyed by placement id. A new load for the same placement replaces the
     * entry, and the show paths read its Bundle when reporting a failure.
     */
    private val rewardListeners = HashMap<String, RewardVideoCallback>()
    private val interstitialListeners = HashMap<String, InterstitialCallback>()
    private val splashListeners = HashMap<String, SplashCallback>()
    private val bannerListeners = HashMap<String, BannerCallback>()
    private val nativeListeners = HashMap<String, NativeCallback>()

    /**
     * SDK handlers and banner views keyed by placement id. The show methods and removeAd find a
     * loaded ad only through these maps.
     */
    private var rewardVideoHandlers = HashMap<String, MBRewardVideoHandler>()
    private var interstitialHandlers = HashMap<String, MBNewInterstitialHandler>()
    private var splashHandlers = HashMap<String, MBSplashHandler>()
    private var bannerViews = HashMap<String, MBBannerView>()
    private var nativeHandlers = HashMap<String, MBNativeHandler>()

    /**
     * Holds the first Campaign that each native load returned. showAdInView needs it, and removeAd
     * treats its presence as the mark of a native placement.
     */
    private var campaigns = HashMap<String, Campaign>()
    private var nativeContainers = HashMap<String, ViewGroup?>()
    private var bannerContainers = HashMap<String, ViewGroup?>()
    /**
     * Listeners attached to a banner container's ViewTreeObserver. They are kept so they can be
     * removed when the banner moves to another container or the placement is removed.
     */
    private var bannerDrawListeners = HashMap<String, ViewTreeObserver.OnDrawListener>()
    private var bannerFocusListeners = HashMap<String, ViewTreeObserver.OnWindowFocusChangeListener>()
    private var nativeLayouts = HashMap<String, ViewGroup?>()

    /**
     * Only one splash container reference is kept, so a second splash shown before the first is
     * released replaces it.
     */
    private var splashContainer: ViewGroup? = null

    override fun initialize(
        sdkInfo: InitParameters, context: Context?,
        initListener: InitCallback
    ) {
        // Reports 1 at once when SdkInitializer is already initialized. Otherwise the result
        // callback is installed before init is called, and it reports 1 on success or 0 on
        // failure.
        val init = SdkInitializer
        if (init.isInitialized) {
            initListener.onResult(1)
            return
        }
        init.successCallback = object : Callback3 {
            override fun onSuccess() {
                this@MintegralAdapter.logWarning(StringFog.decrypt(""))
                initListener.onResult(1)
            }

            override fun onFailure(errorMsg: String) {
                this@MintegralAdapter.logWarning(StringFog.decrypt("") + errorMsg)
                initListener.onResult(0)
            }
        }
        // Falls back to SdkManager.appContext when no context is given. A missing app id or api
        // key becomes an empty string and is passed on as it is.
        val ctx = if (context != null) context.applicationContext else SdkManager.appContext
        val extras = sdkInfo.extras
        val appId = extras.getString(appIdKey) ?: ""
        val apiKey = extras.getString(apiKeyKey) ?: ""
        init.init(ctx, getTag(), appId, apiKey)
    }

    override fun loadAd4(response: BiddingAd, context: Context, adListener: FullscreenAdListener) {
        // Interstitial load. A bid without a payload uses the empty string as its placement id.
        // Each AdBundleHelper call writes into extra and receives the key returned by the call
        // before it. Price and placement id are added last, and this Bundle goes with every
        // listener call for the placement.
        val PlacementId = response.resolvePayload() ?: ""
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val providerKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        val priceKey = AdBundleHelper3.putAdDetails(response, extra, providerKey, "")
        extra.putDouble(priceKey, response.getPrice())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val existingCallback = interstitialListeners[PlacementId]
        // While the placement's previous ad is still flagged shown and isRecentlyShown agrees, the
        // load is refused with configError instead of replacing that ad.
        if (existingCallback != null && isRecentlyShown(PlacementId, existingCallback.isShown())) {
            logDebug(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = AdError.configError
            adListener.onAdFetchError(extra, error)
            return
        }
        // The new callback replaces any stored one for this placement, so showAd and the failure
        // paths read this load's Bundle.
        val callback = InterstitialCallback(adListener, extra)
        callback.setAdMarkup(response.getAdProviderName())
        interstitialListeners[PlacementId] = callback
        callback.log(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context).toString())
        val adMarkup = readAdMarkup(response)
        logWarning(StringFog.decrypt("") + adMarkup + StringFog.decrypt("") + PlacementId)
        // The handler is built from the bid's ad markup, which is null when the bid has none. It
        // is stored under the placement id before load starts, which is the only way showAd can
        // find it.
        val handler = MBNewInterstitialHandler(context, adMarkup, PlacementId)
        interstitialHandlers[PlacementId] = handler
        handler.setInterstitialVideoListener(callback)
        handler.load()
    }

    override fun showAd(response: BiddingAd, context: Activity, adListener: FullscreenAdListener) {
        val PlacementId = response.resolvePayload() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        // A show goes ahead only when a handler exists and reports isReady.
        val handler = interstitialHandlers[PlacementId]
        if (handler == null || !handler.isReady) {
            logWarning(LogFormatter.bracket('[', AdUnitId).append(StringFog.decrypt("")).toString())
            // On failure the load-time Bundle is reported, or an empty Bundle when no callback was
            // stored. An empty Bundle is logged first.
            var extra = interstitialListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                logWarning(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = AdError.adNotReady
            adListener.onAdFetchedFailed(extra, error)
        } else {
            handler.show()
        }
    }

    override fun loadAdInView(
        response: BiddingAd,
        context: Context, containerView: ViewGroup?, layoutRes: Int, adListener: AdEventCallback
    ) {
        // Native load. The layout is inflated now and may be null if inflation fails. It is stored
        // with the container so showAdInView can fill it, and the Campaign arrives later through
        // NativeCallback.onAdLoaded.
        val PlacementId = response.resolvePayload() ?: ""
        val adMarkup = readAdMarkup(response)
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val providerKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        val priceKey = AdBundleHelper3.putAdDetails(response, extra, providerKey, "")
        extra.putDouble(priceKey, response.getPrice())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val layout = inflateLayout(context, layoutRes)
        nativeLayouts[PlacementId] = layout
        nativeContainers[PlacementId] = containerView
        val callback = NativeCallback(adListener, extra)
        callback.setAdMarkup(response.getAdProviderName())
        nativeListeners[PlacementId] = callback
        // Native properties are built from the markup and the placement id. The handler gets the
        // callback before load, so onAdLoaded can store the campaign under this placement.
        val props = MBNativeHandler.getNativeProperties(adMarkup, PlacementId)
        val handler = MBNativeHandler(props, context)
        handler.setAdListener(callback)
        nativeHandlers[PlacementId] = handler
        callback.log(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context)
            .append(StringFog.decrypt("")).append(containerView)
            .append(StringFog.decrypt("")).append(layoutRes).toString())
        handler.load()
    }

    override fun showAdInView(
        response: BiddingAd,
        context: Activity, adListener: AdEventCallback, containerView: ViewGroup?
    ) {
        // This Bundle skips the AdBundleHelper3 step and reads getPriceValue, unlike the Bundles
        // built by the load methods.
        val PlacementId = response.resolvePayload() ?: ""
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val priceKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        extra.putDouble(priceKey, response.getPriceValue())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        // The show needs, in order, a loaded Campaign, a handler and an inflated layout. The first
        // missing one ends the call with showFailed.
        val ad = campaigns[PlacementId]
        if (ad == null) {
            logWarning(StringFog.decrypt(""))
            val error = AdError.showFailed
            adListener.onShowError(extra, error)
            return
        }
        // A container passed here replaces the one given at load; with null, the load-time
        // container is used.
        if (containerView != null) nativeContainers[PlacementId] = containerView
        val container = nativeContainers[PlacementId]
        val handler = nativeHandlers[PlacementId]
        if (handler == null) {
            logWarning(StringFog.decrypt(""))
            val error = AdError.showFailed
            adListener.onShowError(extra, error)
            return
        }
        val layout = nativeLayouts[PlacementId]
        if (layout == null) {
            logWarning(StringFog.decrypt(""))
            val error = AdError.showFailed
            adListener.onShowError(extra, error)
            return
        }
        if (container != null) {
            // The close button is wired only when the layout contains abc_nta_close.
            val button = layout.findViewById<Button>(R.id.abc_nta_close)
            if (button != null) {
                button.setOnClickListener {
                    onCloseClicked(this, PlacementId, it)
                }
            }
            // The ad is bound into the stored layout, and then the container is emptied and given
            // the layout as its only child. Any exception here is only logged, and the listener
            // gets no show error.
            try {
                val adView = renderNativeAd(ad, handler, layout, context)
                container.removeAllViews()
                container.addView(adView)
                logWarning(StringFog.decrypt("") + container.visibility)
            } catch (e: Exception) {
                e.printStackTrace()
                logWarning(StringFog.decrypt("") + e.message + " ")
            }
        } else {
            // No container came from either call, so the show fails with AD_DISPLAY_FAILED.
            logWarning(StringFog.decrypt(""))
            val error = AdError(MaxAdapterError.AD_DISPLAY_FAILED.code, StringFog.decrypt(""))
            adListener.onShowError(extra, error)
        }
    }

    override fun loadAd5(
        response: BiddingAd,
        context: Context,
        adListener: RewardedAdListener2
    ) {
        // Rewarded load, with the same steps as the interstitial load. It is refused with
        // configError while the placement's earlier ad is still shown. Otherwise a new callback
        // and a handler built on the application context replace the stored ones.
        val PlacementId = response.resolvePayload() ?: ""
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val providerKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        val priceKey = AdBundleHelper3.putAdDetails(response, extra, providerKey, "")
        extra.putDouble(priceKey, response.getPrice())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val existingCallback = rewardListeners[PlacementId]
        if (existingCallback != null && isRecentlyShown(PlacementId, existingCallback.isShown())) {
            logDebug(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = AdError.configError
            adListener.onAdShowFailed(extra, error)
            return
        }
        val callback = RewardVideoCallback(adListener, extra)
        callback.setAdMarkup(response.getAdProviderName())
        rewardListeners[PlacementId] = callback
        callback.log(StringFog.decrypt("") + context)
        val adMarkup = readAdMarkup(response)
        logWarning(StringFog.decrypt("") + adMarkup + StringFog.decrypt("") + PlacementId)
        val handler = MBRewardVideoHandler(context.applicationContext, adMarkup, PlacementId)
        rewardVideoHandlers[PlacementId] = handler
        handler.setRewardVideoListener(callback)
        handler.load()
    }

    override fun showAd(response: BiddingAd, context: Activity, adListener: RewardedAdListener2) {
        val PlacementId = response.resolvePayload() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        // Shows only a stored handler that reports isReady. Otherwise it reports adNotReady with
        // the load-time Bundle, or with an empty Bundle when no callback was stored.
        val handler = rewardVideoHandlers[PlacementId]
        if (handler == null || !handler.isReady) {
            logWarning(StringFog.decrypt(""))
            var extra = rewardListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                logWarning(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = AdError.adNotReady
            adListener.onAdLoadFailedBundle(extra, error)
        } else {
            logWarning(LogFormatter.bracket('[', AdUnitId).append(StringFog.decrypt("")).toString())
            handler.show()
        }
    }

    @RequiresApi(18)
    override fun loadAd3(response: BiddingAd, context: Context, adListener: AdLoadListener2) {
        // Banner load. No shown check is made here, unlike the fullscreen formats.
        val PlacementId = response.resolvePayload() ?: ""
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val providerKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        val priceKey = AdBundleHelper3.putAdDetails(response, extra, providerKey, "")
        extra.putDouble(priceKey, response.getPrice())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        val callback = BannerCallback(adListener, extra)
        callback.setAdMarkup(response.getAdProviderName())
        bannerListeners[PlacementId] = callback
        callback.log(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
            .append(StringFog.decrypt("")).append(context).toString())
        val adMarkup = readAdMarkup(response)
        logWarning(StringAppender.appendDecrypted("", StringBuilder(), adMarkup)
            .append(StringFog.decrypt("")).append(PlacementId).toString())
        // The banner view fills its parent (-1 is MATCH_PARENT), its close button is off, and its
        // refresh time and size are fixed. It is stored before load so that showAd and
        // BannerCallback.onLoadSuccessed can find it.
        val banner = MBBannerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            setAllowShowCloseBtn(false)
            setRefreshTime(30)
            init(BannerSize(5, 1294, 720), adMarkup, PlacementId)
            setBannerAdListener(callback)
        }
        bannerViews[PlacementId] = banner
        banner.load()
    }

    @RequiresApi(18)
    override fun showAd(response: BiddingAd, context: Activity, adListener: AdLoadListener2, containerView: ViewGroup?) {
        val PlacementId = response.resolvePayload() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        val view = bannerViews[PlacementId]
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).append(containerView?.hashCode() ?: 0)
            .append(StringFog.decrypt("")).append(containerView?.visibility)
            .append(StringFog.decrypt("")).append(view?.hashCode()).toString())
        // A missing banner view reports adNotReady. A present view with a null container is only
        // logged.
        if (view == null) {
            logWarning(LogFormatter.bracket('[', AdUnitId).append(StringFog.decrypt("")).toString())
            var extra = bannerListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                logWarning(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = AdError.adNotReady
            adListener.onDisplayFailedBundle(extra, error)
        } else {
            // shown is owned by the new draw listener and starts false. The first draw with a
            // visible container therefore calls showViews once more, even when it was already
            // called just below.
            val shown = Ref.BooleanRef()
            if (containerView != null) {
                // The draw and focus listeners attached to the container used last time for this
                // placement are detached first, so one banner never keeps listeners on two
                // containers.
                bannerContainers[PlacementId]?.viewTreeObserver?.removeOnDrawListener(bannerDrawListeners[PlacementId])
                bannerContainers[PlacementId]?.viewTreeObserver?.removeOnWindowFocusChangeListener(bannerFocusListeners[PlacementId])
                // Keep the banner's visibility in step with its container
                containerView.viewTreeObserver?.addOnDrawListener(ViewTreeObserver.OnDrawListener {
                    onBannerDraw(this, PlacementId, containerView, shown, view)
                }.also { bannerDrawListeners[PlacementId] = it })
                containerView.viewTreeObserver?.addOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
                    onWindowFocusChanged(this, containerView, view, hasFocus)
                }.also { bannerFocusListeners[PlacementId] = it })
                // The container is emptied so the banner is its only child. Its current visibility
                // is then applied to the banner as well.
                containerView.removeAllViews()
                containerView.addView(view)
                if (containerView.visibility == View.VISIBLE) {
                    logWarning(StringFog.decrypt(""))
                    showViews(view, containerView)
                } else {
                    logWarning(StringFog.decrypt(""))
                    hideViews(view, containerView)
                }
            } else {
                logWarning(StringFog.decrypt(""))
            }
        }
    }

    override fun loadAd(response: BiddingAd, context: Context, adListener: ProgressListener) {
        val PlacementId = response.resolvePayload() ?: ""
        val extra = Bundle()
        val adUnitNameKey = AdBundleHelper.putAdUnitId(response, extra, StringFog.decrypt(""), "")
        val providerKey = AdBundleHelper2.putAdUnitName(response, extra, adUnitNameKey, "")
        val priceKey = AdBundleHelper3.putAdDetails(response, extra, providerKey, "")
        extra.putDouble(priceKey, response.getPrice())
        val placeIdKey = StringFog.decrypt("")
        extra.putString(placeIdKey, PlacementId)
        // Splash load, refused with configError while the placement's earlier splash is still
        // shown.
        val existingCallback = splashListeners[PlacementId]
        if (existingCallback != null && isRecentlyShown(PlacementId, existingCallback.isShown())) {
            logDebug(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                .append(StringFog.decrypt("")).toString())
            val error = AdError.configError
            adListener.onError(extra, error)
            return
        }
        val callback = SplashCallback(adListener, extra)
        callback.setAdMarkup(response.getAdProviderName())
        splashListeners[PlacementId] = callback
        // Splash uses preLoad rather than load. The show listener is attached only later, in
        // SplashCallback.onLoadSuccessed.
        val handler = MBSplashHandler(readAdMarkup(response), PlacementId, true, 5)
        splashHandlers[PlacementId] = handler
        handler.setSupportZoomOut(false)
        logWarning(StringFog.decrypt("") + readAdMarkup(response) + StringFog.decrypt("") + PlacementId)
        callback.log(StringFog.decrypt("") + context)
        handler.setSplashLoadListener(callback)
        handler.preLoad()
    }

    override fun showAd(response: BiddingAd, context: Activity, adListener: ProgressListener) {
        val PlacementId = response.resolvePayload() ?: ""
        val AdUnitId = response.adUnitId ?: ""
        logWarning(StringAppender.appendDecrypted("", LogFormatter.bracket('[', AdUnitId), PlacementId)
            .append(StringFog.decrypt("")).toString())
        logWarning(StringFog.decrypt(""))
        val handler = splashHandlers[PlacementId]
        // Shows only a stored handler that reports isReady. Otherwise it reports adNotReady with
        // the load-time Bundle, or with an empty Bundle.
        if (handler == null || !handler.isReady) {
            logWarning(LogFormatter.bracket('[', AdUnitId).append(StringFog.decrypt("")).toString())
            var extra = splashListeners[PlacementId]?.getBundle()
            if (extra == null) extra = Bundle()
            if (extra.size() == 0) {
                logWarning(StringAppender.appendDecrypted("", StringBuilder(), PlacementId)
                    .append(StringFog.decrypt("")).toString())
            }
            val error = AdError.adNotReady
            adListener.onErrorBundle(extra, error)
        } else {
            // A ready splash is shown in a new full-size FrameLayout added on top of the
            // activity's decor view. releaseSplash removes it when the show fails or the ad is
            // dismissed.
            splashContainer = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(-1, -1)
            }
            val rootView = context.window.decorView
            (rootView as ViewGroup).addView(splashContainer)
            handler.show(splashContainer!!)
        }
    }

    /**
     * Both views are made VISIBLE only when a container is given; a null ad view is skipped.
     */
    fun showViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        if (viewGroup != null) {
            viewGroup.visibility = View.VISIBLE
            bannerAdView?.visibility = View.VISIBLE
        }
    }

    /**
     * Each view that is not null is made INVISIBLE, independently of the other.
     */
    fun hideViews(bannerAdView: View?, viewGroup: ViewGroup?) {
        viewGroup?.visibility = View.INVISIBLE
        bannerAdView?.visibility = View.INVISIBLE
    }

    /**
     * Inflates without a parent. Any failure, including a root view that is not a ViewGroup, gives
     * null, and showAdInView then fails with showFailed.
     */
    private fun inflateLayout(context: Context, layoutRes: Int): ViewGroup? {
        return try {
            val inflaterName = StringFog.decrypt("")
            val inflater = context.getSystemService(inflaterName) as LayoutInflater
            inflater.inflate(layoutRes, null) as ViewGroup
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Binds the Campaign into the layout: the ad choice and media views when the layout has them,
     * the icon through Glide, and the title. The layout and title are then registered with the
     * handler. An exception, such as a missing icon or title view under the !! checks, stops the
     * binding, but the layout is still returned and then added to the container.
     */
    fun renderNativeAd(
        ad: Campaign, adHandler: MBNativeHandler,
        nativeLayout: ViewGroup, context: Context
    ): ViewGroup {
        try {
            val iconImg = nativeLayout.findViewById<ImageView>(R.id.abc_nta_icon)!!
            val mediaView = nativeLayout.findViewById<MBMediaView>(R.id.abc_nta_mbm)
            val mbAdChoice = nativeLayout.findViewById<MBAdChoice>(R.id.abc_nta_mbc)
            logWarning(StringFog.decrypt("") + ad.adchoiceSizeHeight + "/" + ad.adchoiceSizeWidth)
            mbAdChoice?.setCampaign(ad)
            mediaView?.setNativeAd(ad)
            // The registerView call with the whole layout runs only when the campaign has an image
            // URL. The list form below runs every time the binding gets that far.
            if (!TextUtils.isEmpty(ad.imageUrl)) {
                Glide.with(context).load(ad.imageUrl).into(iconImg)
                adHandler.registerView(nativeLayout, ad)
            }
            val titleView = nativeLayout.findViewById<TextView>(R.id.abc_nta_title)!!
            titleView.text = ad.appName
            val views = ArrayList<View>()
            views.add(nativeLayout)
            views.add(titleView)
            adHandler.registerView(nativeLayout, views, ad)
            logWarning(StringFog.decrypt(""))
        } catch (e: Exception) {
            e.printStackTrace()
            logWarning(StringFog.decrypt(""))
        }
        return nativeLayout
    }

    /**
     * Empties the container and releases the handler, then notifies the listener through
     * notifyRendered and forgets the callback. The campaign, layout and container entries stay in
     * their maps.
     */
    private fun clearNativeZone(zoneId: String) {
        nativeContainers[zoneId]?.removeAllViews()
        nativeHandlers[zoneId]?.release()
        var bundle =
            nativeListeners[zoneId]?.getBundle()
        if (bundle == null) {
            logWarning(StringAppender.appendDecrypted("", StringBuilder(), zoneId)
                .append(StringFog.decrypt("")).toString())
            bundle = Bundle()
        }
        nativeListeners[zoneId]?.notifyRendered()
        nativeListeners.remove(zoneId)
    }

    /**
     * The ranking hooks do nothing in this adapter.
     */
    override fun onRanking(ranking: BidPair) {}

    override fun onRanking2(ranking: BidPair) {}

    override val adapterVersion: String
        get() = StringFog.decrypt("")

    override val sdkVersion: String
        get() = StringFog.decrypt("")

    override fun onRankingDataInterstitial(ranking: BidPair, extra: Bundle) {}

    override fun onRanking3(ranking: BidPair) {}

    override fun onRankingData(ranking: BidPair, extra: Bundle) {}

    /**
     * Only the first format map that holds zoneId is cleaned, checked in the order rewarded,
     * interstitial, splash, banner, native. Rewarded, interstitial and splash keep their
     * callbacks. A native placement is found only after a campaign was loaded.
     */
    override fun removeAd(zoneId: String) {
        when {
            rewardVideoHandlers.containsKey(zoneId) -> rewardVideoHandlers.remove(zoneId)
            interstitialHandlers.containsKey(zoneId) -> interstitialHandlers.remove(zoneId)
            splashHandlers.containsKey(zoneId) -> {
                splashHandlers[zoneId]?.onDestroy()
                splashHandlers.remove(zoneId)
            }
            bannerViews.containsKey(zoneId) -> {
                bannerViews[zoneId]?.release()
                bannerViews.remove(zoneId)
                bannerListeners[zoneId]?.release()
                bannerListeners.remove(zoneId)
                // The listener maps are cleared inside these calls, and only when a container is
                // recorded. The container entry is then set to null, not removed.
                bannerContainers[zoneId]?.viewTreeObserver?.removeOnDrawListener(bannerDrawListeners.remove(zoneId))
                bannerContainers[zoneId]?.viewTreeObserver?.removeOnWindowFocusChangeListener(bannerFocusListeners.remove(zoneId))
                bannerContainers[zoneId]?.removeAllViews()
                bannerContainers[zoneId] = null
            }
            campaigns.containsKey(zoneId) -> {
                campaigns.remove(zoneId)
                nativeContainers[zoneId]?.removeAllViews()
                nativeContainers.remove(zoneId)
                nativeLayouts[zoneId]?.removeAllViews()
                nativeListeners.remove(zoneId)
            }
        }
    }

    /**
     * Markup string from the bid's extras; it is null when the key is absent.
     */
    private fun readAdMarkup(response: BiddingAd): String? {
        return response.extras.getString(adMarkupKey)
    }

    /**
     * Builds a ProductInfo for AnalyticsTracker. The ad unit id becomes the label, a null or
     * non-positive price becomes 0.0 (for example -1.5 → 0.0), the format label goes into the
     * currency field, and the provider name stored by setAdMarkup becomes the name.
     */
    private fun trackRevenue(adUnitId: String, price: Double?, format: String, adMarkup: String) {
        val p = if (price == null || price <= 0.0) 0.0 else price
        val info = ProductInfo()
        info.setLabel(adUnitId)
        info.setPrice(p)
        info.setCurrency(format)
        info.setUrl(StringFog.decrypt(""))
        info.setType(StringFog.decrypt(""))
        info.setName(adMarkup)
        AnalyticsTracker.getInstance().trackEvent(info)
    }

    /**
     * Turns rewarded SDK events into RewardedAdListener2 calls, always passing the Bundle built at
     * load. Its shown flag is what the next loadAd5 for the placement checks.
     */
    inner class RewardVideoCallback(
        private val callback: RewardedAdListener2,
        private val bundle: Bundle
    ) : RewardVideoListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        /**
         * Reads the ad unit, label, price and placement id back from the Bundle the load built.
         * Keys that are missing give empty strings.
         */
        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = BundleReader.getDoubleValue("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            BundleLogger.logBundle(placementId, ZoneIdNormalizer, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onVideoLoadSuccess(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
            callback.onAdClicked2(bundle)
        }

        override fun onLoadSuccess(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
        }

        override fun onVideoLoadFail(ids: MBridgeIds, errorMsg: String) {
            log(StringFog.decrypt("") + errorMsg)
            callback.onAdShowFailed(bundle, AdError(failureCode, errorMsg))
        }

        /**
         * Impression: sets shown, marks the placement through markShown, notifies the listener and
         * sends one revenue event.
         */
        override fun onAdShow(ids: MBridgeIds) {
            log(StringFog.decrypt(""))
            shown = true
            markShown(placementId)
            callback.onAdLoadedBundle(bundle)
            trackRevenue(adUnitId, price, SessionHolder.REWARDED.label, adMarkup)
        }

        override fun onVideoAdClicked(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.onUserEarnedReward(bundle)
        }

        /**
         * Close clears shown. When isCompleteView is true, the reward notice is sent before the
         * final listener call.
         */
        override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo) {
            shown = false
            log(StringFog.decrypt(""))
            if (rewardInfo.isCompleteView)  {
                callback.onNativeReward(bundle, RewardInfo2(0, StringFog.decrypt("")))
                log(StringFog.decrypt(""))
            }
            callback.onAdShown2(bundle)
        }

        /**
         * A failed show clears shown, so a new load for this placement is no longer refused.
         */
        override fun onShowFail(ids: MBridgeIds?, message: String) {
            log(StringFog.decrypt("") + message)
            shown = false
            callback.onAdLoadFailedBundle(bundle, AdError(failureCode, message))
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.onAdDismissed2()
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@MintegralAdapter.logWarning(LogFormatter.bracket('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(SessionHolder.REWARDED).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    /**
     * Turns interstitial SDK events into FullscreenAdListener calls with the load-time Bundle.
     * shown is set on impression and cleared on close or show failure.
     */
    inner class InterstitialCallback(
        private val callback: FullscreenAdListener,
        private val bundle: Bundle
    ) : NewInterstitialListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        /**
         * Reads the same Bundle keys as the rewarded callback, which fills in the fields used for
         * logging and revenue.
         */
        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            placementId = bundle.getString(StringFog.decrypt(""), "")
            price = BundleReader.getDoubleValue("", bundle)
            BundleLogger.logBundle(placementId, ZoneIdNormalizer, placementId, bundle, StringFog.decrypt(""))
        }

        override fun onResourceLoadSuccess(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.onAdCachedNative(bundle)
        }

        override fun onResourceLoadFail(ids: MBridgeIds?, errorMsg: String) {
            log(StringFog.decrypt("") + errorMsg)
            callback.onAdFetchError(bundle, AdError(failureCode, errorMsg))
        }

        /**
         * Impression: sets shown, calls markShown, notifies the listener and sends the revenue
         * event under the interstitial label.
         */
        override fun onAdShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            shown = true
            markShown(placementId)
            callback.onAdPending(bundle)
            trackRevenue(adUnitId, price, SessionHolder.INTERSTITIAL.label, adMarkup)
        }

        /**
         * Close only clears shown and notifies the listener; the handler stays in
         * interstitialHandlers until removeAd.
         */
        override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            shown = false
            log(StringFog.decrypt(""))
            callback.onAdStartedBundle(bundle)
        }

        override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
            log(StringFog.decrypt(""))
        }

        override fun onAdClicked(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.onDisplayedBundle(bundle)
        }

        override fun onVideoComplete(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onEndcardShow(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onShowFail(ids: MBridgeIds?, message: String) {
            shown = false
            log(StringFog.decrypt(""))
            callback.onAdFetchedFailed(bundle, AdError(failureCode, message))
        }

        override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@MintegralAdapter.logWarning(LogFormatter.bracket('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(SessionHolder.INTERSTITIAL).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    /**
     * Load events arrive through this listener. Show events arrive through showListener, which
     * onLoadSuccessed attaches to the stored handler.
     */
    inner class SplashCallback(
        private val callback: ProgressListener,
        private val bundle: Bundle
    ) : MBSplashLoadListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = BundleReader.getDoubleValue("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            // Unlike the other callbacks, writes the placement's zone UUID straight into the
            // shared Bundle.
            bundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(placementId))
        }

        private val showListener = object : MBSplashShowListener {
            // Impression: sets shown, calls markShown, notifies the listener and sends the splash
            // revenue event.
            override fun onShowSuccessed(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
                setShown(true)
                markShown(placementId)
                callback.onStart(bundle)
                trackRevenue(adUnitId, price, SessionHolder.SPLASH.label, adMarkup)
            }

            // A failed show clears shown and removes the container before the error is reported.
            override fun onShowFailed(ids: MBridgeIds?, message: String) {
                setShown(false)
                log(StringFog.decrypt(""))
                releaseSplash()
                callback.onErrorBundle(bundle, AdError(failureCode, message))
            }

            override fun onAdTick(ids: MBridgeIds?, millis: Long) {
                log(StringFog.decrypt(""))
            }

            override fun onAdClicked(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
                callback.onComplete(bundle)
            }

            override fun onZoomOutPlayStart(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
            }

            override fun onZoomOutPlayFinish(ids: MBridgeIds?) {
                log(StringFog.decrypt(""))
            }

            // Dismissal notifies the listener first and then releases the splash.
            override fun onDismiss(ids: MBridgeIds?, type: Int) {
                log(StringFog.decrypt(""))
                callback.onAdSkipped(bundle)
                releaseSplash()
            }

            // Clears shown, detaches the shared splashContainer from its parent when it has one,
            // and destroys this placement's handler. The handler entry stays in splashHandlers
            // until removeAd.
            private fun releaseSplash() {
                shown = false
                if (splashContainer?.parent != null) {
                    (splashContainer?.parent as ViewGroup).removeView(splashContainer)
                }
                splashHandlers[placementId]?.onDestroy()
            }
        }

        /**
         * Attaches showListener to the handler stored under this placement, so show events reach
         * this callback.
         */
        override fun onLoadSuccessed(ids: MBridgeIds?, tick: Int) {
            log(StringFog.decrypt(""))
            callback.onSuccess(bundle)
            splashHandlers[placementId]?.setSplashShowListener(showListener)
        }

        override fun onLoadFailed(ids: MBridgeIds?, message: String, errorCode: Int) {
            log(StringFog.decrypt("") + message)
            callback.onError(bundle, AdError(failureCode, message))
        }

        override fun isSupportZoomOut(ids: MBridgeIds?, supported: Boolean) {
            log(StringFog.decrypt("") + supported)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun getShowListener() = showListener

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun isShown() = shown

        fun log(message: String) {
            this@MintegralAdapter.logWarning(LogFormatter.bracket('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(SessionHolder.SPLASH).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    /**
     * Turns banner SDK events into AdLoadListener2 calls with the load-time Bundle. release is
     * called by removeAd.
     */
    inner class BannerCallback(
        private val callback: AdLoadListener2, private val bundle: Bundle
    ) : BannerAdListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = BundleReader.getDoubleValue("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            BundleLogger.logBundle(placementId, ZoneIdNormalizer, placementId, bundle, StringFog.decrypt(""))
        }

        /**
         * A load failure clears shown and reports the SDK message with failureCode.
         */
        override fun onLoadFailed(ids: MBridgeIds?, errorMsg: String) {
            shown = false
            log(StringFog.decrypt(""))
            callback.onFailedBundle(bundle, AdError(failureCode, errorMsg))
        }

        override fun onLogImpression(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        override fun onCloseBanner(ids: MBridgeIds?) {}

        override fun onClick(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            callback.onDisplayed(bundle)
        }

        /**
         * Treated as the banner impression: sets shown, calls markShown, notifies the listener and
         * sends the banner revenue event.
         */
        override fun showFullScreen(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            shown = true
            markShown(placementId)
            callback.onRankedPending(bundle)
            trackRevenue(adUnitId, price, SessionHolder.BANNER.label, adMarkup)
        }

        override fun closeFullScreen(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        /**
         * Hands the stored banner view to the listener. The !! throws if removeAd has already
         * removed the placement's view.
         */
        override fun onLoadSuccessed(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
            val view = bannerViews[placementId]!!
            callback.onAdViewReady(view, bundle)
        }

        override fun onLeaveApp(ids: MBridgeIds?) {
            log(StringFog.decrypt(""))
        }

        /**
         * Called from removeAd after the banner view is released, so the listener hears of the
         * removal.
         */
        fun release() {
            log(StringFog.decrypt(""))
            callback.onAdLoadedSecond(bundle)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        fun log(message: String) {
            this@MintegralAdapter.logWarning(LogFormatter.bracket('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(SessionHolder.BANNER).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }

    /**
     * Turns native SDK events into AdEventCallback calls with the load-time Bundle. The first
     * loaded Campaign is stored for showAdInView.
     */
    inner class NativeCallback(
        private val callback: AdEventCallback, private val bundle: Bundle
    ) : NativeListener.NativeAdListener {
        private var adUnitId = ""
        private var adLabel = ""
        private var placementId = ""
        private var price: Double? = null
        private var adMarkup = ""
        private var shown = false

        init {
            adUnitId = bundle.getString(StringFog.decrypt(""), "")
            adLabel = bundle.getString(StringFog.decrypt(""), "")
            price = BundleReader.getDoubleValue("", bundle)
            placementId = bundle.getString(StringFog.decrypt(""), "")
            BundleLogger.logBundle(placementId, ZoneIdNormalizer, placementId, bundle, StringFog.decrypt(""))
        }

        /**
         * Keeps only the first campaign. A null or empty list sends nothing to the listener, not
         * even a load error.
         */
        override fun onAdLoaded(list: MutableList<Campaign>?, type: Int) {
            log(StringBuilder().append(StringFog.decrypt("")).append(list?.size)
                .append(',').append(type).toString())
            if (list != null && list.size > 0) {
                campaigns[placementId] = list[0]
                callback.onClosed(bundle)
            }
        }

        override fun onAdFramesLoaded(list: MutableList<Frame>?) {
            log(StringFog.decrypt(""))
        }

        /**
         * Reports the SDK message with failureCode.
         */
        override fun onAdLoadError(errorMsg: String) {
            log(StringFog.decrypt(""))
            callback.onLoadError(bundle, AdError(failureCode, errorMsg))
        }

        override fun onAdClick(ad: Campaign?) {
            log(StringFog.decrypt(""))
            callback.onClicked(bundle)
        }

        /**
         * Impression calls markShown and sends the native revenue event; this callback's shown
         * field is not changed here.
         */
        override fun onLoggingImpression(type: Int) {
            log(StringFog.decrypt(""))
            markShown(placementId)
            callback.onLoaded(bundle)
            trackRevenue(adUnitId, price, SessionHolder.NATIVE.label, adMarkup)
        }

        fun getBundle() = bundle

        fun getAdMarkup() = adMarkup

        fun setShown(shown: Boolean) {
            this.shown = shown
        }

        fun isShown() = shown

        fun setAdMarkup(adMarkup: String) {
            this.adMarkup = adMarkup
        }

        /**
         * Called from clearNativeZone when the close button removes the ad.
         */
        fun notifyRendered() {
            log(StringFog.decrypt(""))
            callback.onShown(bundle)
        }

        /**
         * Builds one log line from the label, ad unit, format, placement and message, joined by
         * fixed separators.
         */
        fun log(message: String) {
            this@MintegralAdapter.logWarning(LogFormatter.bracket('[').append(adLabel)
                .append(StringFog.decrypt("")).append(adUnitId).append(StringFog.decrypt(""))
                .append(SessionHolder.NATIVE).append(StringFog.decrypt("")).append(placementId)
                .append(StringFog.decrypt("")).append(message).toString())
        }
    }
}
