/*
 * Adapts the Google Mobile Ads SDK to this SDK's adapter callbacks for rewarded, rewarded
 * interstitial, interstitial, banner and native formats, keying all state by the ad unit string
 * that resolvePayload returns. Each load builds a Bundle of identifiers and a per-unit loader
 * object that serves as the Google load callback, stores the fill in a per-format HashMap and
 * forwards fill, failure, click, dismiss and revenue events to the caller's listener with that
 * same Bundle. Show methods look the stored ad and its loader up again and report adNotReady when
 * the ad slot is null or missing. Paid events from every format pass through onPaid, which picks
 * the loader by checking which format map holds the unit; that loader adds revenue fields to its
 * Bundle and reports them. One shared instance comes from getInstance, and initialization status
 * is kept in the companion so repeat initialize calls can return early.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.safedk.android.internal.special.SpecialsBridge
import java.util.HashMap

/**
 * Adapter that keeps every piece of per-unit state in the HashMaps below. None of the maps is
 * synchronized; the only synchronized member is getInstance.
 */
class AdMobAdManager private constructor(
    sdk: SdkContext
) : AbstractAdComponent(sdk),
    AdCallbacks.RewardedAdCallback2,
    AdCallbacks.RewardedAdCallback,
    AdCallbacks.FullscreenAdCallback,
    AdCallbacks.NativeAdCallback,
    AdCallbacks.AppOpenAdCallback {

    /**
     * Loaded rewarded ads by ad unit. A unit's key appears when RewardedLoader.onAdLoaded first
     * stores an ad. After dismissal, show failure or removeAd the value is set to null rather than
     * removed, so containsKey stays true, and onPaid and removeAd branch on that.
     */
    private val rewardedAds = HashMap<String, RewardedAd?>()
    private val rewardedInterstitialAds = HashMap<String, RewardedInterstitialAd?>()
    private val interstitialAds = HashMap<String, InterstitialAd?>()
    /**
     * Banner AdViews created by loadAd3. The entry is written when the load starts, before any
     * fill, so onPaid and removeAd see the key even for a banner that never filled.
     */
    private val bannerViews = HashMap<String, AdView?>()
    /**
     * Native ads recorded by bindNativeAd. nativeAdViews holds the layout inflated in loadAdInView
     * and has its entry before any ad arrives.
     */
    private val nativeAds = HashMap<String, NativeAd?>()
    private val nativeAdViews = HashMap<String, NativeAdView?>()
    private val adLoaderBuilders = HashMap<String, AdLoader.Builder?>()
    /**
     * Listener passed to showAdInView, kept so destroyNative can report the close through onShown.
     */
    private val adListeners = HashMap<String, AdEventCallback?>()
    /**
     * bannerLoaded turns true in BannerLoader.onAdLoaded and false in invalidate. bannerShown
     * turns true once showAd attaches the view and false on each fill or invalidate. showAd
     * refuses a second attach while bannerShown is true.
     */
    private val bannerLoaded = HashMap<String, Boolean?>()
    private val bannerShown = HashMap<String, Boolean?>()
    /**
     * Current loader per unit for each format. A new load replaces the entry, and the show methods
     * take the Bundle for their listener calls from here.
     */
    private val rewardedLoaders = HashMap<String, RewardedLoader?>()
    private val interstitialLoaders = HashMap<String, InterstitialLoader?>()
    private val rewardedInterstitialLoaders = HashMap<String, RewardedInterstitialLoader?>()
    private val bannerLoaders = HashMap<String, BannerLoader?>()
    private val nativeLoaders = HashMap<String, NativeLoader?>()
    /**
     * Container for the native view, set by loadAdInView (possibly null) and replaced by a
     * non-null viewGroup in showAdInView. removeAd treats a key here as a native unit.
     */
    private val bannerContainers = HashMap<String, ViewGroup?>()
    /**
     * Container that showAd last attached the banner AdView to; removeAd empties and clears it.
     */
    private val bannerParents = HashMap<String, ViewGroup?>()
    /**
     * nativeShown blocks a second showAdInView until the next fill resets it. nativeLoaded is true
     * after a fill and false after a load failure.
     */
    private val nativeShown = HashMap<String, Boolean?>()
    private val nativeLoaded = HashMap<String, Boolean?>()
    /**
     * Creates a new OnPaidEventListener on each call, capturing the zone id and passing it to
     * onPaid with the paid value.
     */
    private fun paidListener(zoneId: String) = OnPaidEventListener { onPaid(it, zoneId) }

    companion object {
        /**
         * Process-wide instance. The SdkContext passed on the first getInstance call is the one
         * kept.
         */
        private var instance: AdMobAdManager? = null
        /**
         * Name of the last adapter initialization state seen by onInitComplete, or whatever
         * setInitStatus stored. initialize treats the READY name as already initialized.
         */
        private var initStatus: String? = null

        fun getInitStatus() = initStatus
        fun setInitStatus(status: String?) {
            initStatus = status
        }

        /**
         * Synchronized so two threads racing on the first call cannot build two instances. Later
         * calls ignore their sdk argument.
         */
        @Synchronized
        fun getInstance(sdk: SdkContext): AdMobAdManager {
            if (instance == null) {
                instance = AdMobAdManager(sdk)
            }
            return instance!!
        }

    }

    /**
     * The ranking callbacks from the implemented interfaces are accepted and ignored here.
     */
    override fun onRanking(ranking: BidPair) {}
    override fun onRanking3(ranking: BidPair) {}
    override fun onRanking2(ranking: BidPair) {}
    override fun onRankingData(ranking: BidPair, bundle: Bundle) {}
    override fun onRankingDataInterstitial(ranking: BidPair, bundle: Bundle) {}

    /**
     * Reports the version string from MobileAds.getVersion.
     */
    override val sdkVersion: String
        get() = MobileAds.getVersion().toString()

    /**
     * Built from the same MobileAds version string, passed through StringAppender.appendDecrypted.
     */
    override val adapterVersion: String
        get() = StringAppender.appendDecrypted("", StringBuilder().append(MobileAds.getVersion().toString()), "").toString()

    /**
     * Does nothing when the container is null. Otherwise it makes the container and the banner
     * visible and resumes the AdView that hideBanner or loadAd3 paused.
     */
    fun showBanner(container: ViewGroup?, bannerView: AdView?) {
        if (container != null) {
            container.visibility = View.VISIBLE
            bannerView?.visibility = View.VISIBLE
            bannerView?.resume()
        }
    }

    /**
     * Pauses the banner only when a container is present, but hides the banner view in every case,
     * including a null container.
     */
    fun hideBanner(container: ViewGroup?, bannerView: AdView?) {
        if (container != null) {
            container.visibility = View.INVISIBLE
            bannerView?.pause()
        }
        bannerView?.visibility = View.INVISIBLE
    }

    // AdapterBase methods

    override fun initialize(
        parameters: InitParameters,
        context: Context?,
        listener: InitCallback
    ) {
        // An earlier successful init leaves initStatus equal to the READY enum name, so this
        // returns result 1 at once without calling MobileAds.initialize again.
        if (initStatus == AdapterStatus.State.READY.name) {
            listener.onResult(1)
            return
        }
        // Uses the application context of the given context, and falls back to
        // SdkManager.appContext when none is passed.
        val appContext = if (context != null) context.applicationContext else SdkManager.appContext
        // A throw from MobileAds.initialize is logged with its message and reported as result 0.
        // Otherwise the result arrives later through onInitComplete.
        try {
            logWarning(StringFog.decrypt(""))
            MobileAds.initialize(appContext) { status ->
                onInitComplete(listener, status)
            }
        } catch (e: Throwable) {
            logWarning(StringFog.decrypt("") + e.message)
            listener.onResult(0)
        }
    }

    /**
     * Runs when MobileAds finishes initializing. Each adapter status overwrites initStatus, so
     * after the loop it holds the state of the last adapter in the map's iteration order; an empty
     * map leaves it unchanged. The listener receives 1 whatever the individual states were.
     */
    private fun onInitComplete(listener: InitCallback, status: InitializationStatus) {
        val statusMap = status.adapterStatusMap
        for (adapterName in statusMap.keys) {
            val adapterStatus = statusMap[adapterName]
            // Enum toString yields the constant name by default, which is what the READY.name
            // comparisons here and in initialize match against.
            initStatus = adapterStatus?.initializationState?.toString()
            logWarning(
                String.format(
                    StringFog.decrypt(""),
                    adapterName,
                    adapterStatus!!.description,
                    adapterStatus.latency
                )
            )
            if (initStatus == AdapterStatus.State.READY.name) {
                logWarning(StringFog.decrypt("") + initStatus)
            }
        }
        logWarning(StringFog.decrypt("") + sdkVersion)
        listener.onResult(1)
    }

    /**
     * Clears a unit from the first map whose key set holds it, checked in the order rewarded,
     * interstitial, native container, banner, rewarded interstitial. Entries are nulled rather
     * than removed, so calling again for the same unit takes the same branch. Full-screen ads are
     * only dropped from their map; their loaders stay registered.
     */
    override fun removeAd(bidResponse: String) {
        val zoneId = bidResponse
        if (rewardedAds.containsKey(zoneId)) {
            rewardedAds.put(zoneId, null)
        } else if (interstitialAds.containsKey(zoneId)) {
            interstitialAds.put(zoneId, null)
        } else if (bannerContainers.containsKey(zoneId)) {
            destroyNative(zoneId)
        } else if (bannerViews.containsKey(zoneId)) {
            // The loader is invalidated before the view is torn down, so it resets both banner
            // flags and sends its closing callbacks with the Bundle while the view entry still
            // exists.
            val bannerLoader = bannerLoaders[zoneId]
            bannerLoader?.invalidate()
            val adView = bannerViews[zoneId]

            if (adView != null) {
                val parent = adView.parent

                // A banner that showAd never attached has no parent, so it is not paused or
                // destroyed here; only its map entry is cleared below.
                if (parent != null) {
                    adView.pause()
                    adView.destroy()
                    (parent as ViewGroup).removeView(adView)
                }
            }

            bannerViews[zoneId] = null

            // Empties the container showAd used, which also removes any other views it held.
            val viewGroup = bannerParents[zoneId]

            if (viewGroup != null) {
                viewGroup.removeAllViews()
            }

            bannerParents[zoneId] = null
        } else if (rewardedInterstitialAds.containsKey(zoneId)) {
            rewardedInterstitialAds.put(zoneId, null)
        }
    }

    /**
     * Tears down a native unit: it empties the unit's container, destroys the NativeAd and its
     * view, and then reports onShown to the listener stored by showAdInView. The nativeAdViews
     * entry keeps the destroyed view, and nativeShown and nativeLoaded are left unchanged until a
     * later onAdLoaded resets them.
     */
    private fun destroyNative(zoneId: String) {
        val viewGroup = bannerContainers[zoneId]

        if (viewGroup != null) {
            viewGroup.removeAllViews()
        }

        val nativeAd = nativeAds[zoneId]
        nativeAd?.destroy()
        nativeAds[zoneId] = null
        val nativeAdView = nativeAdViews[zoneId]

        if (nativeAdView != null) {
            nativeAdView.removeAllViews()
            nativeAdView.destroy()
        }

        val loader = nativeLoaders[zoneId]
        // Uses the loader's Bundle so the listener sees the same identifiers as in earlier events.
        // With no loader it logs a warning and sends an empty Bundle.
        var b = loader?.getBundle()

        if (b == null) {
            logWarning(StringAppender.appendDecrypted("", StringBuilder(), zoneId).append(StringFog.decrypt("")).toString())
            b = Bundle()
        }

        adListeners[zoneId]?.onShown(b)
        // Resets impressionSeen on the loader being dropped. After this the unit has no loader
        // until loadAdInView runs again, so showAdInView has to rebuild its Bundle.
        nativeLoaders[zoneId]?.setImpressionSeen(false)
        nativeLoaders.remove(zoneId)
    }

    /**
     * Starts a rewarded load. The Bundle b carries the unit name under the key that
     * AdBundleHelper.putAdUnitId returns, and the unit string under a second key. The
     * RewardedLoader reads these back in its init, and every listener call for the unit uses this
     * Bundle.
     */
    override fun loadAd5(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener2
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val b = Bundle()
        b.putString(AdBundleHelper.putAdUnitId(responseParameters, b, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        b.putString(StringFog.decrypt(""), adUnit)
        val rv = rewardedLoaders[adUnit]

        // When isRecentlyShown, given this unit and the existing loader's showing flag, returns
        // true, the request is refused with configError through onAdShowFailed and the old loader
        // stays registered.
        if (rv != null && isRecentlyShown(adUnit, rv.isShowing())) {
            logDebug(StringFog.decrypt(""))
            listener.onAdShowFailed(b, AdError.configError)
            return
        }

        // The new loader replaces any earlier one for the unit, so later show and revenue lookups
        // use its Bundle. Failure reporting and the retry count start fresh.
        val rl = RewardedLoader(listener, b)
        rewardedLoaders[adUnit] = rl
        rl.setFailureReported(false)
        rl.setRetries(0)
        rl.logMsg(StringFog.decrypt("") + context)
        // The loader is the load callback; on success it stores the ad in rewardedAds and notifies
        // the listener.
        RewardedAd.load(context, adUnit, AdRequest.Builder().build(), rl)
    }

    /**
     * Shows a cached rewarded ad. When rewardedAds holds null or nothing for the unit, it reports
     * adNotReady through onAdLoadFailedBundle.
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener2
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId
        logWarning(
            StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId ?: ""), adUnit)
                .append(StringFog.decrypt("")).toString()
        )
        val rewardedAd = rewardedAds[adUnit]

        if (rewardedAd != null) {
            // A non-null ad implies that a loader exists: only RewardedLoader.onAdLoaded stores
            // ads, and loadAd5 registers the loader before starting the load.
            val bundle = rewardedLoaders[adUnit]!!.getBundle()
            // The show is passed to SpecialsBridge.rewardedAdShow with a RewardListener that
            // carries the loader's Bundle, so the reward is reported with the same identifiers as
            // the load.
            SpecialsBridge.rewardedAdShow(rewardedAd, activity, RewardListener(listener, bundle))
            return
        }

        logWarning(StringFog.decrypt(""))
        val rl = rewardedLoaders[adUnit]
        var pf = rl?.getBundle()

        // With no loader the failure carries an empty Bundle, and the size check below logs that
        // case.
        pf = pf ?: Bundle()

        if (pf.size() == 0) {
            logWarning(StringAppender.appendDecrypted("", StringBuilder(), adUnit).append(StringFog.decrypt("")).toString())
        }

        listener.onAdLoadFailedBundle(pf, AdError.adNotReady)
    }

    /**
     * Rewarded interstitial version of loadAd5. It uses the same Bundle layout and the same
     * isRecentlyShown guard, but a refusal goes to onAdFailedToShow and the callback is a
     * RewardedInterstitialLoader.
     */
    override fun loadAd2(
        responseParameters: BiddingAd,
        context: Context,
        listener: RewardedAdListener
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val b = Bundle()
        b.putString(AdBundleHelper.putAdUnitId(responseParameters, b, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        b.putString(StringFog.decrypt(""), adUnit)
        val rv = rewardedInterstitialLoaders[adUnit]

        if (rv != null && isRecentlyShown(adUnit, rv.isShowing())) {
            logDebug(StringFog.decrypt(""))
            listener.onAdFailedToShow(b, AdError.configError)
            return
        }

        val rl = RewardedInterstitialLoader(listener, b)
        rewardedInterstitialLoaders[adUnit] = rl
        rl.setFailureReported(false)
        rl.setRetries(0)
        rl.logMsg(StringFog.decrypt("") + context)
        RewardedInterstitialAd.load(context, adUnit, AdRequest.Builder().build(), rl)
    }

    /**
     * Shows a cached rewarded interstitial through the ad's own show, with a
     * RewardedInterstitialRewardListener. Without a cached ad it reports adNotReady via
     * onAdLoadFailed.
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: RewardedAdListener
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val adUnitId = responseParameters.adUnitId
        logWarning(
            StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId ?: ""), adUnit)
                .append(StringFog.decrypt("")).toString()
        )
        val rewardedInterstitialAd = rewardedInterstitialAds[adUnit]

        if (rewardedInterstitialAd != null) {
            // As in the rewarded path, a stored ad implies that its loader is registered, because
            // the loader is put in the map before the load starts.
            val bundle = rewardedInterstitialLoaders[adUnit]!!.getBundle()
            rewardedInterstitialAd.show(activity, RewardedInterstitialRewardListener(listener, bundle))
            return
        }

        logWarning(StringFog.decrypt(""))
        val ril = rewardedInterstitialLoaders[adUnit]
        var pf = ril?.getBundle()

        pf = pf ?: Bundle()
        if (pf.size() == 0) {
            logWarning(StringAppender.appendDecrypted("", StringBuilder(), adUnit).append(StringFog.decrypt("")).toString())
        }
        listener.onAdLoadFailed(pf, AdError.adNotReady)
    }

    /**
     * Interstitial version of the load. The guard refuses with configError via onAdFetchError;
     * otherwise a fresh InterstitialLoader becomes the callback and stores the fill in
     * interstitialAds.
     */
    override fun loadAd4(
        responseParameters: BiddingAd,
        context: Context,
        listener: FullscreenAdListener
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val b = Bundle()
        b.putString(AdBundleHelper.putAdUnitId(responseParameters, b, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        b.putString(StringFog.decrypt(""), adUnit)
        val iv = interstitialLoaders[adUnit]

        if (iv != null && isRecentlyShown(adUnit, iv.isShowing())) {
            logDebug(StringFog.decrypt(""))
            listener.onAdFetchError(b, AdError.configError)
            return
        }

        val il = InterstitialLoader(listener, b)
        interstitialLoaders[adUnit] = il
        il.setFailureReported(false)
        il.setRetries(0)
        il.logMsg(StringFog.decrypt("") + context)
        InterstitialAd.load(context, adUnit, AdRequest.Builder().build(), il)
    }

    /**
     * Shows a cached interstitial through SpecialsBridge.interstitialAdShow, and the
     * FullScreenCallback attached at load time reports the outcome. Without a cached ad,
     * onAdFetchedFailed receives adNotReady.
     */
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: FullscreenAdListener
    ) {
        val adUnitId = responseParameters.adUnitId ?: ""
        val adUnit = responseParameters.resolvePayload() ?: ""
        logWarning(
            StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId), adUnit)
                .append(StringFog.decrypt("")).toString()
        )
        val interstitialAd = interstitialAds[adUnit]

        if (interstitialAd != null) {
            logWarning(StringFog.decrypt(""))
            SpecialsBridge.interstitialAdShow(interstitialAd, activity)
            return
        }

        logWarning(LogFormatter.bracket('[', adUnitId).append(StringFog.decrypt("")).toString())
        val il = interstitialLoaders[adUnit]
        var pf = il?.getBundle()
        pf = pf ?: Bundle()

        if (pf.size() == 0) {
            logWarning(StringAppender.appendDecrypted("", StringBuilder(), adUnit).append(StringFog.decrypt("")).toString())
        }

        listener.onAdFetchedFailed(pf, AdError.adNotReady)
    }

    /**
     * Creates a new SMART_BANNER AdView for the unit, registers its BannerLoader as the AdListener
     * and starts a load. The view is paused right after creation and resumes only when showBanner
     * runs from showAd, a draw or a focus change. A banner load failure is reported but never
     * retried.
     */
    @RequiresApi(18)
    override fun loadAd3(
        responseParameters: BiddingAd,
        context: Context,
        listener: AdLoadListener2
    ) {
        logWarning(StringFog.decrypt("") + responseParameters)
        val adUnit = responseParameters.resolvePayload() ?: ""
        val b = Bundle()
        b.putString(AdBundleHelper.putAdUnitId(responseParameters, b, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        b.putString(StringFog.decrypt(""), adUnit)
        val bl = BannerLoader(listener, b)
        // Registered before the view exists so that removeAd and onPaid can reach the loader as
        // soon as the load starts.
        bannerLoaders[adUnit] = bl
        bl.setFailureReported(false)
        bannerViews[adUnit] = AdView(context).apply {
            setAdSize(AdSize.SMART_BANNER)
            setAdUnitId(adUnit)
            setAdListener(bl)
            pause()
            // With this listener, banner revenue reaches onPaid under this unit string, which
            // finds the unit in bannerViews.
            setOnPaidEventListener(paidListener(adUnit))
        }
        val extras = Bundle()
        // A boolean from the response extras decides whether one string is put into the network
        // extras Bundle. When it is false, the request carries an empty extras Bundle.
        val useExtras = responseParameters.extras.getBoolean(StringFog.decrypt(""))
        bl.logMsg(StringFog.decrypt("") + context + StringFog.decrypt("") + useExtras)

        if (useExtras) {
            val value = StringFog.decrypt("")
            extras.putString(StringFog.decrypt(""), value)
            bl.logMsg(StringFog.decrypt("") + extras)
        }

        // The extras are attached for the AdMobAdapter class, so they go with this single request
        // only.
        bannerViews[adUnit]!!.loadAd(
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        )
    }

    /**
     * Attaches a loaded banner to viewGroup. The checks run in this order: an already shown unit
     * fails with a generic error; an explicit false loaded flag or a missing view fails with
     * adNotReady; a null viewGroup fails after the logging. A unit with no bannerLoaded entry
     * passes the second check if its view exists.
     */
    @RequiresApi(18)
    override fun showAd(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdLoadListener2,
        viewGroup: ViewGroup?
    ) {
        val adUnitId = responseParameters.adUnitId ?: ""
        val adUnit = responseParameters.resolvePayload() ?: ""
        val bannerLoader = bannerLoaders[adUnit]
        val pf = bannerLoader?.getBundle() ?: Bundle()

        if (bannerShown[adUnit] == true) {
            logWarning(LogFormatter.bracket('[', adUnitId).append(StringFog.decrypt("")).toString())
            listener.onDisplayFailedBundle(pf, AdError(-1, StringFog.decrypt("")))
            return
        }

        val adView = bannerViews[adUnit]

        if (bannerLoaded[adUnit] == false || adView == null) {
            logWarning(LogFormatter.bracket('[', adUnitId).append(StringFog.decrypt("")).toString())
            if (pf.size() == 0) {
                logWarning(StringAppender.appendDecrypted("", StringBuilder(), adUnit).append(StringFog.decrypt("")).toString())
            }
            listener.onDisplayFailedBundle(pf, AdError.adNotReady)
            return
        }

        var adShown = false
        val builder = StringAppender.appendDecrypted("", LogFormatter.bracket('[', adUnitId), adUnit)
            .append(StringFog.decrypt(""))
            .append(viewGroup?.hashCode() ?: 0)
            .append(StringFog.decrypt(""))
        logWarning(
            builder.append(viewGroup?.visibility)
                .append(StringFog.decrypt(""))
                .append(adView.hashCode())
                .toString()
        )
        // One-element array so the draw listener lambda can flip the shown state it keeps across
        // draws.
        val isShown = booleanArrayOf(false)

        if (viewGroup != null) {
            bannerParents[adUnit] = viewGroup
            // Each draw re-checks the container's visibility through onBannerDraw, and focus
            // changes go to onWindowFocus, so the banner keeps following the container after this
            // call returns.
            adView.viewTreeObserver?.addOnDrawListener {
                onBannerDraw(isShown, viewGroup, adView)
            }
            adView.viewTreeObserver?.addOnWindowFocusChangeListener { onWindowFocus(viewGroup, adView, it) }
            // Removing the view first keeps it from being added twice to this container; addView
            // throws for a child that already has a parent.
            viewGroup.removeView(adView)
            viewGroup.addView(adView)

            // The starting state follows the container: a visible container shows and resumes the
            // banner, any other state hides and pauses it.
            if (viewGroup.visibility == View.VISIBLE) {
                logWarning(StringFog.decrypt(""))
                showBanner(viewGroup, adView)
            } else {
                logWarning(StringFog.decrypt(""))
                hideBanner(viewGroup, adView)
            }

            // The banner is marked shown even when the container is hidden, so a second showAd for
            // the same fill is refused.
            bannerShown[adUnit] = true
            adShown = true
        }

        if (!adShown) {
            logWarning(StringFog.decrypt(""))
        }

        if (viewGroup == null) {
            listener.onDisplayFailedBundle(pf, AdError(-1, StringFog.decrypt("")))
        }
    }

    /**
     * Toggles the banner with its container on each draw. If isShown is false and the container is
     * VISIBLE, it calls showBanner and sets isShown to true. If isShown is true and the container
     * is INVISIBLE or GONE, it calls hideBanner and sets isShown to false. Any other combination
     * returns unchanged, so repeated draws in the same state cost nothing.
     */
    private fun onBannerDraw(isShown: BooleanArray, viewGroup: ViewGroup, adView: AdView) {
        if (!isShown[0] && viewGroup.visibility == View.VISIBLE) {
            logWarning(StringFog.decrypt("") + adView.hashCode())
            isShown[0] = true
            showBanner(viewGroup, adView)
            return
        }
        if (!isShown[0] || (viewGroup.visibility != View.INVISIBLE && viewGroup.visibility != View.GONE)) {
            return
        }
        logWarning(StringFog.decrypt("") + adView.hashCode())
        isShown[0] = false
        hideBanner(viewGroup, adView)
    }

    /**
     * Gaining focus shows the banner only if the container is VISIBLE. Losing focus hides it only
     * if the container is INVISIBLE, so a GONE container is left alone when focus is lost.
     */
    private fun onWindowFocus(viewGroup: ViewGroup, adView: AdView, hasFocus: Boolean) {
        if (hasFocus) {
            logWarning(StringFog.decrypt(""))
            if (viewGroup.visibility == View.VISIBLE) {
                showBanner(viewGroup, adView)
                return
            }
            return
        }
        logWarning(StringFog.decrypt(""))
        if (viewGroup.visibility == View.INVISIBLE)
            hideBanner(viewGroup, adView)
    }

    /**
     * Native load. It records the container (showAdInView can supply one later), inflates
     * layoutResID as the NativeAdView, and starts an AdLoader whose AdListener is a NativeLoader
     * and whose native callback binds the ad into that view. If inflation fails, the listener gets
     * onLoadError and no request is made.
     */
    override fun loadAdInView(
        responseParameters: BiddingAd,
        context: Context,
        viewGroup: ViewGroup?,
        layoutResID: Int,
        listener: AdEventCallback
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val b = Bundle()
        b.putString(AdBundleHelper.putAdUnitId(responseParameters, b, StringFog.decrypt(""), ""), responseParameters.adUnitName)
        b.putString(StringFog.decrypt(""), adUnit)
        bannerContainers[adUnit] = viewGroup
        val builder = AdLoader.Builder(context, adUnit)
        adLoaderBuilders[adUnit] = builder
        // The view is inflated before the request so the load callback can bind straight into it;
        // showAdInView later reads the same instance from nativeAdViews.
        val adView = inflateNative(context, layoutResID)
        nativeAdViews[adUnit] = adView
        
        if (adView == null) {
            logWarning(StringFog.decrypt(""))
            listener.onLoadError(b, AdError(-1, StringFog.decrypt("")))
        } else {
            val nl = NativeLoader(listener, b)
            nativeLoaders[adUnit] = nl
            nl.setFailureReported(false)
            nl.setRetries(0)
            val s = StringAppender.appendDecrypted("", StringBuilder(), adUnit)
                .append(StringFog.decrypt("")).append(context)
                .append(StringFog.decrypt("")).append(viewGroup)
                .append(StringFog.decrypt("")).append(layoutResID).toString()
            logWarning(s)
            // The callback captures this adView, so every fill delivered to this loader is bound
            // into the same view instance.
            builder.withAdListener(nl).forNativeAd {
                onNativeAdLoaded(
                    adUnit,
                    adView,
                    it
                )
            }.build().loadAd(AdRequest.Builder().build())
        }
    }

    /**
     * Sets the paid listener on the native ad, then posts the binding through
     * MainThreadExecutor2.post instead of binding inside the load callback.
     */
    private fun onNativeAdLoaded(zoneId: String, adView: NativeAdView, nativeAd: NativeAd) {
        nativeAd.setOnPaidEventListener(paidListener(zoneId))
        MainThreadExecutor2.post { onNativeAdPosted(zoneId, nativeAd, adView) }
    }

    private fun onNativeAdPosted(zoneId: String, nativeAd: NativeAd, adView: NativeAdView) {
        bindNativeAd(zoneId, nativeAd, adView)
    }

    /**
     * Records the ad, then fills each asset view found by id only when both the asset and the view
     * exist, and registers that view with the NativeAdView. setNativeAd runs last, after every
     * asset view is registered. Any exception is logged and swallowed, which leaves the ad stored
     * in nativeAds but possibly not bound.
     */
    private fun bindNativeAd(zoneId: String, nativeAd: NativeAd, nativeAdView: NativeAdView) {
        try {
            nativeAds[zoneId] = nativeAd
            val headline = nativeAdView.findViewById<TextView>(R.id.abc_nta_title)

            if (!TextUtils.isEmpty(nativeAd.headline) && headline != null) {
                headline.text = nativeAd.headline
                nativeAdView.headlineView = headline
            }

            val body = nativeAdView.findViewById<TextView>(R.id.abc_nta_body)

            if (!TextUtils.isEmpty(nativeAd.body) && body != null) {
                body.text = nativeAd.body
                nativeAdView.bodyView = body
            }

            val other = nativeAdView.findViewById<TextView>(R.id.abc_nta_advertiser)

            if (!TextUtils.isEmpty(nativeAd.advertiser) && other != null) {
                other.text = nativeAd.advertiser
                nativeAdView.advertiserView = other
            }

            val media = nativeAdView.findViewById<MediaView>(R.id.abc_nta_mvcon)

            if (nativeAd.mediaContent != null && media != null) {
                media.setMediaContent(nativeAd.mediaContent)
                nativeAdView.mediaView = media
            }

            val logo = nativeAdView.findViewById<ImageView>(R.id.abc_nta_icon)

            if (nativeAd.icon != null && logo != null) {
                logo.setImageDrawable(nativeAd.icon!!.drawable)
                nativeAdView.iconView = logo
            }

            val button = nativeAdView.findViewById<Button>(R.id.abc_nta_cta)

            if (nativeAd.callToAction != null && button != null) {
                button.text = nativeAd.callToAction
                nativeAdView.callToActionView = button
            }

            // This assignment runs whether or not a call to action was set, so callToActionView
            // ends up as the found button, or null when the layout has none.
            nativeAdView.callToActionView = button
            nativeAdView.setNativeAd(nativeAd)
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt(""))
        } catch (exc: Exception) {
            Logger2.log(StringFog.decrypt(""), StringFog.decrypt("") + exc.message)
        }
    }

    /**
     * Returns null when the layout cannot be inflated or its root is not a NativeAdView, because
     * the failed cast is caught along with the other exceptions.
     */
    private fun inflateNative(context: Context, layoutId: Int): NativeAdView? {
        val nativeAdView: NativeAdView? = try {
            val inflater = context.getSystemService(StringFog.decrypt("")) as LayoutInflater
            inflater.inflate(layoutId, null) as NativeAdView
        } catch (exc: Exception) {
            return null
        }
        return nativeAdView
    }

    /**
     * Puts the loaded native view into a container. The checks run in this order: an explicit
     * false nativeLoaded gives noFill; an already shown unit gives an error; a missing inflated
     * view gives an error; no container from this call or from loadAdInView gives an error. On
     * success the listener is saved for destroyNative and nativeShown becomes true.
     */
    override fun showAdInView(
        responseParameters: BiddingAd,
        activity: Activity,
        listener: AdEventCallback,
        viewGroup: ViewGroup?
    ) {
        val adUnit = responseParameters.resolvePayload() ?: ""
        val nativeLoader = nativeLoaders[adUnit]
        var pf = nativeLoader?.getBundle()

        // Without a loader, for example after destroyNative dropped it, this rebuilds a Bundle
        // with the same two fields as at load so errors still carry the identifiers.
        if (pf == null) {
            pf = Bundle()
            pf.putString(AdBundleHelper.putAdUnitId(responseParameters, pf, StringFog.decrypt(""), ""), responseParameters.adUnitName)
            pf.putString(StringFog.decrypt(""), adUnit)
        }

        logWarning(
            StringAppender.appendDecrypted("", LogFormatter.bracket('[').append(responseParameters.adUnitId), adUnit)
                .append(StringFog.decrypt("")).append(activity.hashCode()).toString()
        )

        // Only an explicit false, set by NativeLoader.onAdFailedToLoad, gives noFill. A unit that
        // is still loading has no entry and goes on to the later checks.
        if (nativeLoaded[adUnit] == false) {
            val message = StringFog.decrypt("")
            logWarning(message + AdError.noFill.errorMsg)
            listener.onShowError(pf, AdError.noFill)
            return
        }

        if (nativeShown[adUnit] == true) {
            logWarning(StringFog.decrypt(""))
            listener.onShowError(pf, AdError(-1, StringFog.decrypt("")))
            return
        }

        val adView = nativeAdViews[adUnit]

        if (adView == null) {
            logWarning(StringFog.decrypt(""))
            listener.onShowError(pf, AdError(-1, StringFog.decrypt("")))
            return
        }

        // A non-null viewGroup replaces the container given at load and is kept for destroyNative
        // and later calls.
        if (viewGroup != null) {
            bannerContainers[adUnit] = viewGroup
        }

        val container = bannerContainers[adUnit]

        if (container != null) {
            adListeners[adUnit] = listener
            val close = adView.findViewById<Button>(R.id.abc_nta_close)
            // The close button, when the layout has one, tears the unit down through
            // destroyNative.
            close?.setOnClickListener { onCloseClicked(adUnit, it) }
            // A failure to clear the container is only logged, and the view is still added.
            try {
                container.removeAllViews()
            } catch (exc: Exception) {
                logDebug(StringFog.decrypt("") + exc.message)
            }
            container.addView(adView)
            logWarning(StringFog.decrypt("") + container.visibility)
            nativeShown[adUnit] = true
            return
        }
        logWarning(StringFog.decrypt(""))
        listener.onShowError(pf, AdError(-1, StringFog.decrypt("")))
    }

    /**
     * The clicked view is not used; the close is handled entirely by destroyNative for the
     * captured zone id.
     */
    private fun onCloseClicked(zoneId: String, view: View) {
        destroyNative(zoneId)
        logWarning(StringFog.decrypt(""))
    }

    /**
     * Routes a paid event to the loader of the first map that holds the zone key, in the order
     * interstitial, rewarded, rewarded interstitial, native, banner. Full-screen entries are
     * nulled rather than removed, so a unit keeps routing to its format after dismissal. A zone id
     * present in two maps reaches only the earlier one, and an id found in none is just logged.
     */
    private fun onPaid(adValue: AdValue, zoneId: String) {
        logWarning(StringFog.decrypt("") + adValue.valueMicros)
        // The micros value is converted once by MediationTracker.microsToCurrency, and each
        // loader's onRevenue receives that converted value.
        val convertedValue = MediationTracker.microsToCurrency(adValue.valueMicros)

        if (interstitialAds.containsKey(zoneId)) {
            interstitialLoaders[zoneId]?.onRevenue(convertedValue)
        } else if (rewardedAds.containsKey(zoneId)) {
            rewardedLoaders[zoneId]?.onRevenue(convertedValue)
        } else if (rewardedInterstitialAds.containsKey(zoneId)) {
            rewardedInterstitialLoaders[zoneId]?.onRevenue(convertedValue)
        } else if (nativeAdViews.containsKey(zoneId)) {
            nativeLoaders[zoneId]?.onRevenue(convertedValue)
        } else if (bannerViews.containsKey(zoneId)) {
            bannerLoaders[zoneId]?.onRevenue(convertedValue)
        } else {
            logDebug(StringFog.decrypt("") + zoneId)
        }
    }

    /**
     * Builds one ProductInfo per paid event: the label is the ad unit, the price is the converted
     * value, the format label goes into the currency field and the ad source name into name. The
     * event is then sent to the shared AnalyticsTracker.
     */
    private fun trackRevenue(adUnit: String, convertedValue: Double, adFormat: String, adSourceName: String) {
        val event = ProductInfo()
        event.setLabel(adUnit)
            .setPrice(convertedValue)
            .setCurrency(adFormat)
            .setUrl(StringFog.decrypt(""))
            .setValue(StringFog.decrypt(""))
            .setName(adSourceName)

        AnalyticsTracker.getInstance().trackEvent(event)
    }

    /**
     * AdListener for one banner load. It reads the name, tag and placement id from the unit's
     * Bundle and writes a normalized zone id back into it. It reports fills, clicks, the first
     * load failure and revenue to the listener. removeAd calls invalidate.
     */
    inner class BannerLoader(private val listener: AdLoadListener2, private val natBundle: Bundle) : AdListener() {
        private var failureReported = false
        private var revenueTracked = false
        private var placementId = ""
        private var adUnitName = ""
        private var logTag = ""

        init {
            adUnitName = natBundle.getString(StringFog.decrypt(""), "")
            logTag = natBundle.getString(StringFog.decrypt(""), "")
            placementId = natBundle.getString(StringFog.decrypt(""), "")
            // The placement id is the unit string that loadAd3 put in the Bundle. Its
            // ZoneIdNormalizer form is written back under its own key, so every later listener
            // call carries it.
            natBundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(placementId))
        }

        fun setRevenueTracked(tracked: Boolean) {
            this.revenueTracked = tracked
        }

        /**
         * A click is recorded against the view's response info and passed on with the unit's
         * Bundle through onDisplayed.
         */
        override fun onAdClicked() {
            logMsg(StringFog.decrypt(""))
            val adView = bannerViews[placementId]
            MediationTracker.trackAdResponse(adView?.responseInfo, adUnitName)
            listener.onDisplayed(natBundle)
        }

        /**
         * Only the first failure per loader reaches the listener. loadAd3 resets failureReported
         * through setFailureReported(false) on each new load.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            logMsg(StringFog.decrypt("") + adError.message)
            if (!failureReported) {
                val error = AdError(adError.code, adError.message)
                logMsg(StringFog.decrypt("") + error)
                listener.onFailedBundle(natBundle, error)
                failureReported = true
            }
        }

        override fun onAdImpression() {
            logMsg(StringFog.decrypt(""))
        }

        /**
         * Ignored if removeAd has already cleared the view. Otherwise every fill, including a
         * later refresh, marks the unit loaded and not shown, which lets showAd attach it again.
         */
        override fun onAdLoaded() {
            logMsg(StringFog.decrypt(""))
            val adView = bannerViews[placementId] ?: return
            bannerLoaded[placementId] = true
            bannerShown[placementId] = false

            listener.onAdViewReady(adView as View, natBundle)
        }

        fun setFailureReported(reported: Boolean) {
            failureReported = reported
        }

        fun isFailureReported() = failureReported

        /**
         * Log prefix: the bracketed tag, the unit name, the format from SessionHolder and the
         * placement id, followed by the message. Each loader class builds its logMsg the same way
         * with its own format.
         */
        fun logMsg(msg: String) {
            val builder = LogFormatter.bracket('[').append(logTag).append(StringFog.decrypt("")).append(adUnitName)
                .append(StringFog.decrypt(""))
            logWarning(
                builder.append(SessionHolder.banner()).append(StringFog.decrypt("")).append(placementId)
                    .append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        /**
         * Resets both banner flags so showAd refuses the unit until a new fill. If no paid event
         * came for this load, onRankedPending still fires once with the Bundle, and then
         * onAdLoadedSecond is called.
         */
        fun invalidate() {
            logMsg(StringFog.decrypt(""))
            bannerShown[placementId] = false
            bannerLoaded[placementId] = false

            if (!revenueTracked) {
                listener.onRankedPending(natBundle)
            }

            listener.onAdLoadedSecond(natBundle)
        }

        /**
         * Adds revenue fields to the same Bundle object that earlier callbacks received: the
         * value, the value times 1000 (0.0025 becomes 2.5), the ad source name twice and the
         * mapped network name. It then tracks revenue and the impression and reports through
         * onRankedPending; revenueTracked stops invalidate from sending onRankedPending again.
         */
        fun onRevenue(revenue: Double) {
            val adView = bannerViews[placementId]
            var adSourceName = adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            // A missing source name becomes an empty string before it goes to resolveAdapterName,
            // trackRevenue and the Bundle.
            if (adSourceName == null) {
                adSourceName = ""
            }

            val adSourceName2 = adView?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
            val network = MediationTracker.resolveAdapterName(adSourceName)
            SdkManager.logInfo(
                StringAppender.appendDecrypted(
                    "",
                    StringAppender.appendDecrypted("", LogFormatter.bracket('\u3010').append(adUnitName), adSourceName),
                    network
                ).append(StringFog.decrypt("")).append(revenue).toString()
            )
            natBundle.putDouble(StringFog.decrypt(""), revenue)
            natBundle.putDouble(StringFog.decrypt(""), 1000 * revenue)
            natBundle.putString(StringFog.decrypt(""), adSourceName2 ?: "")
            natBundle.putString(StringFog.decrypt(""), network ?: "")
            natBundle.putString(StringFog.decrypt(""), adSourceName)
            // trackRevenue receives the view's adUnitId, or an empty label when the view entry is
            // gone.
            trackRevenue(adView?.adUnitId ?: "", revenue, SessionHolder.banner().label, adSourceName)
            MediationTracker.trackAdImpression(adView?.responseInfo, adUnitName)
            listener.onRankedPending(natBundle)
            revenueTracked = true
        }

        fun getBundle() = natBundle

        fun isRevenueTracked() = revenueTracked

        override fun onAdClosed() {}

        override fun onAdOpened() {
            logMsg(StringFog.decrypt(""))
        }

        override fun onAdSwipeGestureClicked() {
            logMsg(StringFog.decrypt(""))
        }
    }

    /**
     * Load callback for one interstitial unit. It stores the fill in interstitialAds with a
     * FullScreenCallback, reloads on a timer after failures, reports revenue, and tracks whether
     * the ad is on screen so that the guard in loadAd4 can refuse a reload.
     */
    inner class InterstitialLoader(private val listener: FullscreenAdListener, private val natBundle: Bundle) : InterstitialAdLoadCallback() {
        private var revenueTracked = false
        private var retries = 0
        private var failureReported = false
        private var showing = false
        private var placementId = ""
        private var adUnitName = ""
        private var logTag = ""

        init {
            adUnitName = natBundle.getString(StringFog.decrypt(""), "")
            logTag = natBundle.getString(StringFog.decrypt(""), "")
            placementId = natBundle.getString(StringFog.decrypt(""), "")
            val key = StringFog.decrypt("")
            natBundle.putString(key, ZoneIdNormalizer.getZoneUuid(placementId))
        }

        fun isRevenueTracked(): Boolean {
            return revenueTracked
        }

        /**
         * Only the first failure per loadAd4 call is reported; the retry schedule below runs on
         * every failure.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            logMsg(StringFog.decrypt("") + loadAdError.message)
            
            if (!failureReported) {
                val error = AdError(loadAdError.code, loadAdError.message)
                logMsg(StringFog.decrypt("") + error)
                listener.onAdFetchError(natBundle, error)
                failureReported = true
            }

            // Trace for one loader: the first three failures move retries from 0 to 1, 2 and 3 and
            // each schedules a reload, and the fourth failure finds 3 and stops. One loadAd4 call
            // therefore makes at most four load attempts and one error report; retries goes back
            // to 0 only when loadAd4 starts a fresh load.
            val attempt = retries
            if (attempt < 3) {
                retries = attempt + 1
                // back off 2s, 4s, 8s between reload attempts
                val delayMillis = (Math.pow(2.0, attempt.toDouble()) * 2 * 1000).toLong()
                MainThreadExecutor2.postDelayed(
                    {
                        retryLoad(delayMillis)
                    },
                    delayMillis
                )
            }
        }

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isFailureReported(): Boolean {
            return failureReported
        }

        fun setFailureReported(reported: Boolean) {
            this.failureReported = reported
        }

        fun setRevenueTracked(tracked: Boolean) {
            this.revenueTracked = tracked
        }

        fun getRetries(): Int {
            return retries
        }

        fun setRetries(retries: Int) {
            this.retries = retries
        }

        /**
         * Reloads with the application context and whichever loader is registered for the
         * placement at that moment, which is this one unless loadAd4 ran again in between. This
         * class never removes interstitialLoaders entries.
         */
        private fun retryLoad(delayMillis: Long) {
            logMsg(StringFog.decrypt("") + delayMillis + StringFog.decrypt(""))
            val context = SdkManager.appContext
            InterstitialAd.load(context, placementId, AdRequest.Builder().build(), interstitialLoaders[placementId]!!)
        }

        /**
         * The paid listener and a FullScreenCallback sharing this loader's Bundle are attached
         * before the ad is published, so showAd only finds ads that already have their callbacks.
         */
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            logMsg(StringFog.decrypt("") + interstitialAd)
            interstitialAd.setOnPaidEventListener(paidListener(placementId))
            interstitialAd.setFullScreenContentCallback(FullScreenCallback(listener, natBundle))
            interstitialAds[placementId] = interstitialAd
            listener.onAdCachedNative(natBundle)
        }

        /**
         * Fills the same Bundle fields as the banner version, except that the third string is the
         * ad's adUnitId. markShown is called before tracking, and the listener receives the
         * revenue through onAdPending.
         */
        fun onRevenue(revenue: Double) {
            val ad = interstitialAds[placementId]
            var adSourceName = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            if (adSourceName == null) {
                adSourceName = ""
            }

            val adUnitId = ad?.adUnitId
            val network = MediationTracker.resolveAdapterName(adSourceName)
            SdkManager.logInfo(
                StringAppender.appendDecrypted(
                    "",
                    StringAppender.appendDecrypted("", LogFormatter.bracket('\u3010').append(adUnitName), adSourceName),
                    network
                ).append(StringFog.decrypt("")).append(revenue).toString()
            )
            natBundle.putDouble(StringFog.decrypt(""), revenue)
            natBundle.putDouble(StringFog.decrypt(""), 1000 * revenue)
            natBundle.putString(StringFog.decrypt(""), adUnitId ?: "")
            natBundle.putString(StringFog.decrypt(""), network ?: "")
            natBundle.putString(StringFog.decrypt(""), adSourceName)
            // Called with this placement before the revenue is tracked and reported.
            markShown(placementId)
            val adValue = interstitialAds[placementId]?.adUnitId ?: ""
            trackRevenue(adValue, revenue, SessionHolder.interstitial().label, adSourceName)
            val loadedAd = interstitialAds[placementId]
            MediationTracker.trackAdImpression(loadedAd?.responseInfo, adUnitName)
            listener.onAdPending(natBundle)
            revenueTracked = true
        }

        fun logMsg(msg: String) {
            val builder = LogFormatter.bracket('[').append(logTag).append(StringFog.decrypt("")).append(adUnitName)
                .append(StringFog.decrypt(""))
            logWarning(
                builder.append(SessionHolder.interstitial()).append(StringFog.decrypt("")).append(placementId)
                    .append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        fun getBundle(): Bundle {
            return natBundle
        }

        fun isShowing(): Boolean {
            return showing
        }

        /**
         * Show-time callbacks for the stored interstitial. showing is true from impression or show
         * until dismiss or show failure, and both end events null the stored ad, so the unit needs
         * a new load before it can show again.
         */
        inner class FullScreenCallback(private val listener: FullscreenAdListener, private val natBundle: Bundle) : FullScreenContentCallback() {
            override fun onAdClicked() {
                logMsg(StringFog.decrypt(""))
                MediationTracker.trackAdResponse(interstitialAds[placementId]?.responseInfo, adUnitName)
                listener.onDisplayedBundle(natBundle)
            }

            /**
             * When no paid event arrived, onAdPending still fires, so the listener always receives
             * it before onAdStartedBundle.
             */
            override fun onAdDismissedFullScreenContent() {
                logMsg(StringFog.decrypt(""))
                if (!isRevenueTracked()) {
                    listener.onAdPending(natBundle)
                }
                // showing is cleared before the listener callback, so a loadAd4 made from inside
                // onAdStartedBundle already sees it as false.
                setShowing(false)
                listener.onAdStartedBundle(natBundle)
                interstitialAds[placementId] = null
            }

            /**
             * A failed show drops the ad and reports through onAdFetchedFailed, the same callback
             * showAd uses for adNotReady.
             */
            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                logMsg(StringFog.decrypt("") + adError.message)
                setShowing(false)
                val error = AdError(adError.code, adError.message)
                listener.onAdFetchedFailed(natBundle, error)
                interstitialAds[placementId] = null
            }

            override fun onAdImpression() {
                logMsg(StringFog.decrypt(""))
                // Sets the showing flag that loadAd4 passes to isRecentlyShown.
                setShowing(true)
            }

            override fun onAdShowedFullScreenContent() {
                logMsg(StringFog.decrypt(""))
                setShowing(true)
            }

            fun getBundle(): Bundle {
                return natBundle
            }
        }
    }

    /**
     * Turns the reward amount and type into RewardInfo2 and reports it with the unit's Bundle
     * through onNativeReward.
     */
    inner class RewardListener(private val listener: RewardedAdListener2, private val natBundle: Bundle) : OnUserEarnedRewardListener {
        override fun onUserEarnedReward(rewardItem: RewardItem) {
            val amount = rewardItem.amount
            val type = rewardItem.type
            val reward = RewardInfo2(amount, type)
            logWarning(StringFog.decrypt("") + reward)
            listener.onNativeReward(natBundle, reward)
        }

        fun getBundle(): Bundle {
            return natBundle
        }
    }

    /**
     * Rewarded version of InterstitialLoader, with the same retry, Bundle and showing rules. Its
     * events map to RewardedAdListener2 as follows: a fill goes to onAdClicked2, revenue to
     * onAdLoadedBundle and a load failure to onAdShowFailed.
     */
    inner class RewardedLoader(private val listener: RewardedAdListener2, private val natBundle: Bundle) : RewardedAdLoadCallback() {
        private var revenueTracked = false
        private var retries = 0
        private var failureReported = false
        private var showing = false
        private var placementId = ""
        private var adUnitName = ""
        private var logTag = ""

        init {
            adUnitName = natBundle.getString(StringFog.decrypt(""), "")
            logTag = natBundle.getString(StringFog.decrypt(""), "")
            placementId = natBundle.getString(StringFog.decrypt(""), "")
            natBundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(placementId))
        }

        fun isRevenueTracked(): Boolean {
            return revenueTracked
        }

        /**
         * Failure reporting and retries work as in InterstitialLoader: one report, then up to
         * three timed reloads per loadAd5 call.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            logMsg(StringFog.decrypt("") + loadAdError.message)
            if (!failureReported) {
                val error = AdError(loadAdError.code, loadAdError.message)
                logMsg(StringFog.decrypt("") + error)
                listener.onAdShowFailed(natBundle, error)
                failureReported = true
            }
            val attempt = retries
            if (attempt < 3) {
                retries = attempt + 1
                // back off 2s, 4s, 8s between reload attempts
                val delayMillis = (Math.pow(2.0, attempt.toDouble()) * 2 * 1000).toLong()
                MainThreadExecutor2.postDelayed(
                    {
                        retryLoad(delayMillis)
                    },
                    delayMillis
                )
            }
        }

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isFailureReported(): Boolean {
            return failureReported
        }

        fun setFailureReported(reported: Boolean) {
            this.failureReported = reported
        }

        fun setRevenueTracked(tracked: Boolean) {
            this.revenueTracked = tracked
        }

        fun getRetries(): Int {
            return retries
        }

        fun setRetries(retries: Int) {
            this.retries = retries
        }

        /**
         * Uses the loader currently registered for the placement; this class never removes
         * rewardedLoaders entries.
         */
        private fun retryLoad(delayMillis: Long) {
            logMsg(StringFog.decrypt("") + delayMillis + StringFog.decrypt(""))
            val context = SdkManager.appContext
            RewardedAd.load(context, placementId, AdRequest.Builder().build(), rewardedLoaders[placementId]!!)
        }

        /**
         * Callbacks are attached before the ad is stored, and the listener is then told through
         * onAdClicked2.
         */
        override fun onAdLoaded(rewardedAd: RewardedAd) {
            logMsg(StringFog.decrypt("") + rewardedAd)
            rewardedAd.setOnPaidEventListener(paidListener(placementId))
            rewardedAd.setFullScreenContentCallback(FullScreenCallback(listener, natBundle))
            rewardedAds[placementId] = rewardedAd
            listener.onAdClicked2(natBundle)
        }

        fun logMsg(msg: String) {
            val builder = LogFormatter.bracket('[').append(logTag).append(StringFog.decrypt("")).append(adUnitName)
                .append(StringFog.decrypt(""))
            logWarning(
                builder.append(SessionHolder.rewarded()).append(StringFog.decrypt("")).append(placementId)
                    .append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        /**
         * Fills the same revenue fields as the interstitial version, so 0.004 is also stored as
         * 4.0. It calls markShown, tracks revenue under the rewarded format label and reports
         * through onAdLoadedBundle.
         */
        fun onRevenue(revenue: Double) {
            val ad = rewardedAds[placementId]
            var adSourceName = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            if (adSourceName == null) {
                adSourceName = ""
            }

            val adUnitId = ad?.adUnitId
            val network = MediationTracker.resolveAdapterName(adSourceName)
            SdkManager.logInfo(
                StringAppender.appendDecrypted(
                    "",
                    StringAppender.appendDecrypted("", LogFormatter.bracket('\u3010').append(adUnitName), adSourceName),
                    network
                ).append(StringFog.decrypt("")).append(revenue).toString()
            )
            natBundle.putDouble(StringFog.decrypt(""), revenue)
            natBundle.putDouble(StringFog.decrypt(""), 1000 * revenue)
            natBundle.putString(StringFog.decrypt(""), adUnitId ?: "")
            natBundle.putString(StringFog.decrypt(""), network ?: "")
            natBundle.putString(StringFog.decrypt(""), adSourceName)
            markShown(placementId)
            val adValue = ad?.adUnitId ?: ""
            trackRevenue(adValue, revenue, SessionHolder.rewarded().label, adSourceName)
            val responseInfo = rewardedAds[placementId]?.responseInfo
            MediationTracker.trackAdImpression(responseInfo, adUnitName)
            listener.onAdLoadedBundle(natBundle)
            revenueTracked = true
        }

        fun getBundle(): Bundle {
            return natBundle
        }

        fun isShowing(): Boolean {
            return showing
        }

        /**
         * Rewarded show events: a click goes to onUserEarnedReward after click tracking, a dismiss
         * to onAdShown2 and a show failure to onAdLoadFailedBundle. Both dismiss and failure null
         * the stored ad.
         */
        inner class FullScreenCallback(private val listener: RewardedAdListener2, private val natBundle: Bundle) : FullScreenContentCallback() {
            override fun onAdClicked() {
                logMsg(StringFog.decrypt(""))
                val rewardedAd = rewardedAds[placementId]
                MediationTracker.trackAdResponse(rewardedAd?.responseInfo, adUnitName)
                listener.onUserEarnedReward(natBundle)
            }

            /**
             * onAdLoadedBundle, the callback that revenue uses, is sent here only when no paid
             * event came, so each show produces it once either way.
             */
            override fun onAdDismissedFullScreenContent() {
                logMsg(StringFog.decrypt("") + rewardedAds[placementId])
                if (!isRevenueTracked()) {
                    listener.onAdLoadedBundle(natBundle)
                }
                setShowing(false)
                listener.onAdShown2(natBundle)
                rewardedAds[placementId] = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                logMsg(StringFog.decrypt("") + adError)
                setShowing(false)
                val error = AdError(adError.code, adError.message)
                listener.onAdLoadFailedBundle(natBundle, error)
                rewardedAds[placementId] = null
            }

            override fun onAdImpression() {
                logMsg(StringFog.decrypt(""))
                setShowing(true)
            }

            override fun onAdShowedFullScreenContent() {
                logMsg(StringFog.decrypt(""))
                setShowing(true)
            }

            fun getBundle(): Bundle {
                return natBundle
            }
        }
    }

    /**
     * Reward reporter for rewarded interstitials. It converts the reward the same way as
     * RewardListener but reports through onRewardEarned.
     */
    inner class RewardedInterstitialRewardListener(private val listener: RewardedAdListener, private val natBundle: Bundle) : OnUserEarnedRewardListener {
        override fun onUserEarnedReward(rewardItem: RewardItem) {
            val amount = rewardItem.amount
            val type = rewardItem.type
            val reward = RewardInfo2(amount, type)
            logWarning(StringFog.decrypt("") + reward)
            listener.onRewardEarned(natBundle, reward)
        }

        fun getBundle(): Bundle {
            return natBundle
        }
    }

    /**
     * Rewarded interstitial version with the same retry and Bundle rules. A fill goes to
     * onAdShown, revenue to onAdExpired and a load failure to onAdFailedToShow. The log prefix and
     * revenue label use the rewarded format from SessionHolder.
     */
    inner class RewardedInterstitialLoader(private val listener: RewardedAdListener, private val natBundle: Bundle) : RewardedInterstitialAdLoadCallback() {
        private var revenueTracked = false
        private var retries = 0
        private var failureReported = false
        private var showing = false
        private var placementId = ""
        private var adUnitName = ""
        private var logTag = ""

        init {
            adUnitName = natBundle.getString(StringFog.decrypt(""), "")
            logTag = natBundle.getString(StringFog.decrypt(""), "")
            placementId = natBundle.getString(StringFog.decrypt(""), "")
            natBundle.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(placementId))
        }

        fun isRevenueTracked(): Boolean {
            return revenueTracked
        }

        /**
         * Reports once, then reloads up to three times, as in the other full-screen loaders.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            logMsg(StringFog.decrypt("") + loadAdError.message)
            if (!failureReported) {
                val error = AdError(loadAdError.code, loadAdError.message)
                logMsg(StringFog.decrypt("") + error)
                listener.onAdFailedToShow(natBundle, error)
                failureReported = true
            }
            val attempt = retries
            if (attempt < 3) {
                retries = attempt + 1
                // back off 2s, 4s, 8s between reload attempts
                val delayMillis = (Math.pow(2.0, attempt.toDouble()) * 2 * 1000).toLong()
                MainThreadExecutor2.postDelayed(
                    {
                        retryLoad(delayMillis)
                    },
                    delayMillis
                )
            }
        }

        fun setShowing(showing: Boolean) {
            this.showing = showing
        }

        fun isFailureReported(): Boolean {
            return failureReported
        }

        fun setFailureReported(reported: Boolean) {
            this.failureReported = reported
        }

        fun setRevenueTracked(tracked: Boolean) {
            this.revenueTracked = tracked
        }

        fun getRetries(): Int {
            return retries
        }

        fun setRetries(retries: Int) {
            this.retries = retries
        }

        /**
         * Uses the loader registered for the placement at that moment; this class never removes
         * rewardedInterstitialLoaders entries.
         */
        private fun retryLoad(delayMillis: Long) {
            logMsg(StringFog.decrypt("") + delayMillis + StringFog.decrypt(""))
            val context = SdkManager.appContext
            RewardedInterstitialAd.load(
                context,
                placementId,
                AdRequest.Builder().build(),
                rewardedInterstitialLoaders[placementId]!!
            )
        }

        override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
            logMsg(StringFog.decrypt("") + rewardedInterstitialAd)
            rewardedInterstitialAd.setOnPaidEventListener(paidListener(placementId))
            rewardedInterstitialAd.setFullScreenContentCallback(FullScreenCallback(listener, natBundle))
            rewardedInterstitialAds[placementId] = rewardedInterstitialAd
            listener.onAdShown(natBundle)
        }

        fun logMsg(msg: String) {
            val builder = LogFormatter.bracket('[').append(logTag).append(StringFog.decrypt("")).append(adUnitName)
                .append(StringFog.decrypt(""))
            logWarning(
                builder.append(SessionHolder.rewarded()).append(StringFog.decrypt("")).append(placementId)
                    .append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        /**
         * Same fields and order as the other full-screen revenue handlers, reported through
         * onAdExpired.
         */
        fun onRevenue(revenue: Double) {
            val ad = rewardedInterstitialAds[placementId]
            var adSourceName = ad?.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            if (adSourceName == null) {
                adSourceName = ""
            }

            val adUnitId = ad?.adUnitId
            val network = MediationTracker.resolveAdapterName(adSourceName)
            SdkManager.logInfo(
                StringAppender.appendDecrypted(
                    "",
                    StringAppender.appendDecrypted("", LogFormatter.bracket('\u3010').append(adUnitName), adSourceName),
                    network
                ).append(StringFog.decrypt("")).append(revenue).toString()
            )
            natBundle.putDouble(StringFog.decrypt(""), revenue)
            natBundle.putDouble(StringFog.decrypt(""), 1000 * revenue)
            natBundle.putString(StringFog.decrypt(""), adUnitId ?: "")
            natBundle.putString(StringFog.decrypt(""), network ?: "")
            natBundle.putString(StringFog.decrypt(""), adSourceName)
            markShown(placementId)
            val adValue = ad?.adUnitId ?: ""
            trackRevenue(adValue, revenue, SessionHolder.rewarded().label, adSourceName)
            MediationTracker.trackAdImpression(ad?.responseInfo, adUnitName)
            listener.onAdExpired(natBundle)
            revenueTracked = true
        }

        fun getBundle(): Bundle {
            return natBundle
        }

        fun isShowing(): Boolean {
            return showing
        }

        /**
         * A click goes to onAdClicked before it is tracked. A dismiss sends onAdExpired if no
         * revenue came yet, then onAdLoaded. A show failure goes to onAdLoadFailed, the same
         * callback showAd uses for adNotReady.
         */
        inner class FullScreenCallback(private val listener: RewardedAdListener, private val natBundle: Bundle) : FullScreenContentCallback() {
            override fun onAdClicked() {
                logMsg(StringFog.decrypt(""))
                listener.onAdClicked(natBundle)
                val ad = rewardedInterstitialAds[placementId]
                MediationTracker.trackAdResponse(ad?.responseInfo, adUnitName)
            }

            override fun onAdDismissedFullScreenContent() {
                logMsg(StringFog.decrypt("") + rewardedInterstitialAds[placementId])
                if (!isRevenueTracked()) {
                    listener.onAdExpired(natBundle)
                }
                setShowing(false)
                listener.onAdLoaded(natBundle)
                // Nulling the ad after the callbacks means a show attempted inside onAdLoaded
                // still finds the old ad.
                rewardedInterstitialAds[placementId] = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                logMsg(StringFog.decrypt("") + adError)
                setShowing(false)
                val error = AdError(adError.code, adError.message)
                listener.onAdLoadFailed(natBundle, error)
                rewardedInterstitialAds[placementId] = null
            }

            override fun onAdImpression() {
                logMsg(StringFog.decrypt(""))
                setShowing(true)
            }

            override fun onAdShowedFullScreenContent() {
                logMsg(StringFog.decrypt(""))
                setShowing(true)
            }

            fun getBundle(): Bundle {
                return natBundle
            }
        }
    }

    /**
     * AdListener for one native load. It keeps nativeLoaded and nativeShown up to date, reports
     * the first load failure, clicks, closes and revenue, and uses impressionSeen to ignore fills
     * that arrive after an impression. A fill goes to onClosed, a click to onClicked, a close to
     * onShown and revenue to onLoaded.
     */
    inner class NativeLoader(private val listener: AdEventCallback, private val natBundle: Bundle) : AdListener() {
        private var revenueTracked = false
        private var failureReported = false
        private var retries = 0
        private var impressionSeen = false
        private var placementId = ""
        private var adUnitName = ""
        private var logTag = ""

        init {
            adUnitName = natBundle.getString(StringFog.decrypt(""), "")
            logTag = natBundle.getString(StringFog.decrypt(""), "")
            placementId = natBundle.getString(StringFog.decrypt(""), "")
            val key = StringFog.decrypt("")
            natBundle.putString(key, ZoneIdNormalizer.getZoneUuid(placementId))
        }

        fun isRevenueTracked(): Boolean {
            return revenueTracked
        }

        fun isFailureReported(): Boolean {
            return failureReported
        }

        override fun onAdClicked() {
            logMsg(StringFog.decrypt(""))
            val nativeAd = nativeAds[placementId]
            MediationTracker.trackAdResponse(nativeAd?.responseInfo, adUnitName)
            listener.onClicked(natBundle)
        }

        /**
         * If no revenue was tracked, onLoaded is still sent before onShown. impressionSeen is then
         * cleared so the next fill is accepted.
         */
        override fun onAdClosed() {
            logMsg(StringFog.decrypt(""))
            if (!revenueTracked) {
                listener.onLoaded(natBundle)
            }
            listener.onShown(natBundle)
            impressionSeen = false
        }

        /**
         * Marks the unit as not loaded before reporting, which makes showAdInView answer noFill.
         * No reload is scheduled for native loads.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            nativeLoaded[placementId] = false
            logMsg(StringFog.decrypt("") + loadAdError.message)
            if (!failureReported) {
                val error = AdError(loadAdError.code, loadAdError.message)
                logMsg(StringFog.decrypt("") + error)
                listener.onLoadError(natBundle, error)
                failureReported = true
            }
        }

        override fun onAdImpression() {
            impressionSeen = true
            logMsg(StringFog.decrypt(""))
        }

        /**
         * After an impression, fills are only logged: the flags and the listener stay as they are
         * until onAdClosed or destroyNative clears impressionSeen.
         */
        override fun onAdLoaded() {
            if (impressionSeen) {
                logMsg(StringFog.decrypt("") + placementId + StringFog.decrypt(""))
                return
            }
            logMsg(StringFog.decrypt(""))
            // Resetting nativeShown lets showAdInView place the new fill even after an earlier one
            // was shown.
            nativeLoaded[placementId] = true
            nativeShown[placementId] = false
            listener.onClosed(natBundle)
        }

        fun setFailureReported(reported: Boolean) {
            this.failureReported = reported
        }

        fun setImpressionSeen(seen: Boolean) {
            this.impressionSeen = seen
        }

        fun setRevenueTracked(tracked: Boolean) {
            this.revenueTracked = tracked
        }

        fun getRetries(): Int {
            return retries
        }

        fun setRetries(retries: Int) {
            this.retries = retries
        }

        /**
         * Works like the other revenue handlers, except that the third string is the ad source id
         * and trackRevenue receives the placement id as its label.
         */
        fun onRevenue(revenue: Double) {
            val nativeAd = nativeAds[placementId]
            var adSourceName = nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName

            if (adSourceName == null) {
                adSourceName = ""
            }

            val adSourceId = nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId
            val network = MediationTracker.resolveAdapterName(adSourceName)
            SdkManager.logInfo(
                StringAppender.appendDecrypted(
                    "",
                    StringAppender.appendDecrypted("", LogFormatter.bracket('\u3010').append(adUnitName), adSourceName),
                    network
                ).append(StringFog.decrypt("")).append(revenue).toString()
            )
            natBundle.putDouble(StringFog.decrypt(""), revenue)
            natBundle.putDouble(StringFog.decrypt(""), 1000 * revenue)
            natBundle.putString(StringFog.decrypt(""), adSourceId ?: "")
            natBundle.putString(StringFog.decrypt(""), network ?: "")
            natBundle.putString(StringFog.decrypt(""), adSourceName)
            trackRevenue(placementId, revenue, SessionHolder.nativeFormat().label, adSourceName)
            MediationTracker.trackAdImpression(nativeAd?.responseInfo, adUnitName)
            listener.onLoaded(natBundle)
            revenueTracked = true
        }

        fun logMsg(msg: String) {
            val builder = LogFormatter.bracket('[').append(logTag).append(StringFog.decrypt("")).append(adUnitName)
                .append(StringFog.decrypt(""))
            logWarning(
                builder.append(SessionHolder.nativeFormat()).append(StringFog.decrypt("")).append(placementId)
                    .append(StringFog.decrypt("")).append(msg).toString()
            )
        }

        fun getBundle(): Bundle {
            return natBundle
        }

        override fun onAdOpened() {
            logMsg(StringFog.decrypt(""))
        }

        override fun onAdSwipeGestureClicked() {
            logMsg(StringFog.decrypt(""))
        }

        fun isImpressionSeen(): Boolean {
            return impressionSeen
        }
    }
}
