/*
 * Wraps one adapter for one placement and drives it through initialization, loading, ranking and
 * showing, picking the adapter callback interface from the placement's format. loadAd initializes
 * the adapter and records its status. prepareAd, called directly or through showAdInContainer,
 * resolves the request id, builds a configured request and posts the format-specific load to the
 * main thread. showAd then posts the format-specific show with the winning BidPair. The load and
 * show calls all receive the one inner AdEventForwarder, which turns adapter callbacks into
 * tracker events and NativeAdListener calls, keyed by the controller's current requestId.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * Controller for managing the lifecycle and state of a single ad.
 * Handles ad loading, showing, ranking, and event forwarding for a specific ad instance.
 */
class NativeAdController(
    private val adImpl: AdUnitState,
    private val platformEntity: AdPlacement,
    private val adapter: AbstractAdComponent
) {
    /**
     * Fallback price for getPrice when the config cache has no entry for the derived key; changed
     * only by setPriceInfo.
     */
    private var floorPrice: Double = 0.0
    /**
     * Written together with floorPrice in setPriceInfo and read back only through getEcpm.
     */
    private var ecpm: Double                 = 0.0
    /**
     * Listener stored by setAdListener; prepareAd and showAd use the listener passed to them,
     * which the forwarder holds, not this field.
     */
    private var listener: NativeAdListener? = null
    /**
     * Read by the native branch of the load that prepareAd posts; a null container is passed on as
     * is.
     */
    private var adContainer: ViewGroup? = null
    /**
     * A single forwarder per controller, shared by every load and show, so each later call
     * overwrites its listener, context and pending ranking.
     */
    private val eventForwarder = AdEventForwarder()
    /**
     * Starts at -3 and keeps that value until the adapter's init callback reports a status through
     * setStatus.
     */
    private var status: Int           = -3
    /**
     * -1 means no layout was given, which makes prepareAd look up a fallback; that lookup can
     * itself return -1.
     */
    private var layoutResId: Int       = -1
    /**
     * Empty until prepareAd resolves a payload; every event and listener call is keyed by this
     * value, so anything reported before prepareAd uses the empty id.
     */
    private var requestId: String = ""
    private var providerName: String  = ""


    /**
     * Builds a key from the ad format label plus the provider name and type of the current
     * request's ad info, applies a text replacement and looks the key up in ConfigValueCache. If
     * getAdInfo returns null, string templating writes the word null into both provider parts.
     */
    fun getPrice(): Double {
        val adInfo = adImpl.getAdInfo(requestId)
        val s = "${adImpl.getAdFormat().label}-${adInfo?.getAdProviderName()}-${adInfo?.getAdProviderType()}"
            .replace(StringFog.decrypt(""), StringFog.decrypt(""))
        // A missing cache entry yields null, which makes the method return floorPrice instead.
        val d = ConfigValueCache.getDoubleValue(s)
        return d ?: floorPrice
    }


    /**
     * Starts no request. It logs the ad unit id with the request id and hands the current
     * requestId to the adapter's markShown.
     */
    fun load() {
        logInfo("[${platformEntity.getAdUnitId()}" + StringFog.decrypt("")+ requestId)
        adapter.markShown(requestId)
    }


    fun setLayoutResId(i: Int) {
        layoutResId = i
    }

    fun getPlatformEntity(): AdPlacement {
        return platformEntity
    }

    /**
     * Hands a BidPair to the adapter through the callback interface that matches the placement
     * format. Only rewarded and interstitial also get a report bundle from createReportBundle.
     * Each cast throws ClassCastException if the adapter lacks the interface for its format.
     * Unknown formats are only logged.
     */
    fun notifyRanking(adRanking: BidPair) {
        val format = platformEntity.getFormat()
        if (format == SessionHolder.REWARDED) {
            val rewardedAdCallback2 = adapter as AdCallbacks.RewardedAdCallback2
            rewardedAdCallback2.onRankingData(adRanking, createReportBundle(adRanking))
        } else if (format == SessionHolder.INTERSTITIAL) {
            val rewardedAdCallback = adapter as AdCallbacks.RewardedAdCallback
            rewardedAdCallback.onRankingDataInterstitial(adRanking, createReportBundle(adRanking))
        } else if (format == SessionHolder.BANNER) {
            val fullscreenAdCallback = adapter as AdCallbacks.FullscreenAdCallback
            fullscreenAdCallback.onRanking3(adRanking)
        } else if (format == SessionHolder.SPLASH) {
            val bannerAdCallback = adapter as AdCallbacks.BannerAdCallback
            bannerAdCallback.onRanking(adRanking)
        } else if (format == SessionHolder.NATIVE) {
            val nativeAdCallback = adapter as AdCallbacks.NativeAdCallback
            nativeAdCallback.onRanking2(adRanking)
        } else if (format == SessionHolder.APPOPEN) {
            val appOpenAdCallback = adapter as AdCallbacks.AppOpenAdCallback
            appOpenAdCallback.onRanking(adRanking)
        } else {
            // No adapter is called for an unmatched format.
            logDebug(StringFog.decrypt(""))
        }
    }

    fun setAdListener(listener: NativeAdListener?) {
        this.listener = listener
    }

    fun setStatus(i: Int) {
        status = i
    }

    fun setAdContainer(adContainer: ViewGroup?) {
        this.adContainer = adContainer
    }

    /**
     * Sets the container and layout id together, the two values the native load in prepareAd
     * reads.
     */
    fun setContainer(view: ViewGroup, layoutId: Int) {
        adContainer = view
        layoutResId = layoutId
    }

    /**
     * Initializes the adapter with a request built from the ad unit configs, or null configs when
     * there is no config entity. setStatus runs before the caller's optional listener is called,
     * so getStatus already returns the new status inside that listener.
     */
    fun loadAd(initZoneId: String, context: Context, adapterInitListener: InitCallback?) {
        val featureCfgAdCfgData = adImpl.getConfigEntity()
        val map2 = featureCfgAdCfgData?.adUnitConfigs
        val request = platformEntity.buildAd(null, map2)
        adapter.initialize(request, context, object : InitCallback {
            override fun onResult(status: Int) {
                setStatus(status)
                logInfo(StringFog.decrypt("") + status)
                adapterInitListener?.onResult(status)
            }
        })
    }


    /**
     * Stores the container and layout id, replacing any earlier values, then starts a load through
     * prepareAd. The ad becomes visible only through a later showAd.
     */
    fun showAdInContainer(
        context: Context,
        viewGroup: ViewGroup?,
        layoutResId: Int,
        adListener: NativeAdListener
    ) {
        // A null container is logged with hash 0 and visibility null.
        logInfo(
            StringFog.decrypt("") + adImpl.getAdUnitId() + StringFog.decrypt("") + ((viewGroup?.hashCode()
                ?: 0)) + StringFog.decrypt("") + viewGroup?.visibility + StringFog.decrypt("") + layoutResId
        )
        adContainer = viewGroup
        this.layoutResId = layoutResId
        prepareAd(context, adListener)
    }

    /**
     * Resolves the request id, fills in a default layout if none is set, binds the listener and
     * context to the forwarder, builds a configured request and posts the format-specific load. It
     * then logs a load event right away without waiting for the result.
     */
    fun prepareAd(context: Context, adListener: NativeAdListener) {
        val request = platformEntity.buildAd()
        // requestId is replaced on every call. The forwarder reads it when each callback arrives,
        // so late callbacks from an earlier load are reported under the newer id.
        requestId = request.resolvePayload()
        // An empty payload stops the load: the listener gets invalidConfig, the forwarder reports
        // it, and nothing is posted. reportAdError does not read the forwarder's listener, which
        // is still unset on a first call.
        if (requestId.isEmpty()) {
            adListener.onAdFetchFailed(requestId, null, adImpl, AdError.invalidConfig)
            eventForwarder.reportAdError(AdError.invalidConfig)
            return
        }
        // Example: after setContainer(view, 7) this step is skipped; with the default -1 the
        // fallback lookup decides.
        if (layoutResId == -1) {
            layoutResId = BridgeRouter.instance.getInt(StringFog.decrypt(""), -1, "")
            logInfo(StringFog.decrypt("") + layoutResId)
        }
        // Must run before the posted load. Every forwarder callback reads the lateinit listener,
        // which throws if it was never set.
        eventForwarder.setAdListenerAndContext(adListener, context)
        val featureCfgAdCfgData = adImpl.getConfigEntity()
        val map2 = featureCfgAdCfgData?.adUnitConfigs
        // This request gets the ad unit configs twice: once when it is built and once through
        // setConfig if the map is not null.
        val request2 = platformEntity.buildAd(null, map2)
        val featureCfgAdCfgData2 = adImpl.getConfigEntity()
        if (featureCfgAdCfgData2 != null) {
            val map = featureCfgAdCfgData2.adUnitConfigs
            if (map != null) {
                request2.setConfig(map)
            }
        }
        // The task runs later on the main thread, so adContainer and layoutResId are read at that
        // point, not when posted. Formats outside the six branches are skipped silently here,
        // while notifyRanking and showAd log them.
        MainThreadExecutor2.post {
            val format = platformEntity.getFormat()
            if (format == SessionHolder.REWARDED) {
                val rewardedAdCallback2 = adapter as AdCallbacks.RewardedAdCallback2
                rewardedAdCallback2.loadAd5(request2, context, eventForwarder)
            } else if (format == SessionHolder.INTERSTITIAL) {
                val rewardedAdCallback = adapter as AdCallbacks.RewardedAdCallback
                rewardedAdCallback.loadAd4(request2, context, eventForwarder)
            } else if (format == SessionHolder.BANNER) {
                val fullscreenAdCallback = adapter as AdCallbacks.FullscreenAdCallback
                fullscreenAdCallback.loadAd3(request2, context, eventForwarder)
            } else if (format == SessionHolder.SPLASH) {
                val bannerAdCallback = adapter as AdCallbacks.BannerAdCallback
                bannerAdCallback.loadAd(request2, context, eventForwarder)
            } else if (format == SessionHolder.NATIVE) {
                val nativeAdCallback = adapter as AdCallbacks.NativeAdCallback
                // Only the native branch passes a container and layout id to the adapter.
                nativeAdCallback.loadAdInView(request2, context, adContainer, layoutResId, eventForwarder)
            } else if (format == SessionHolder.APPOPEN) {
                val appOpenAdCallback = adapter as AdCallbacks.AppOpenAdCallback
                appOpenAdCallback.loadAd2(request2, context, eventForwarder)
            }
        }
        // Logged as soon as the load is posted, whatever the adapter later reports.
        val adInfo = adImpl.getAdInfo(requestId)
        val tracker = AdEventTracker4
        tracker.logEvent(
            StringFog.decrypt(""),
            tracker.applyAdInfo(tracker.createNativeAdInfo(requestId, adImpl), adInfo).bundle
        )
    }

    private fun logInfo(message: String) {
        SdkManager.logDebug(message)
    }

    /**
     * Shows a loaded ad. It copies the static map into the placement, rebinds the forwarder to the
     * new listener and the application context, and stores the ranking. It then builds the request
     * from that ranking and posts the format-specific show. viewGroup reaches only the banner and
     * native branches and defaults to null.
     */
    fun showAd(
        activity: Activity,
        adListener: NativeAdListener,
        adRanking: BidPair,
        viewGroup: ViewGroup? = null
    ) {
        platformEntity.setStaticData(adImpl.getStaticMap())
        val applicationContext = activity.applicationContext
        // The application context is stored, not the activity; the activity goes only to the
        // adapter's show call.
        eventForwarder.setAdListenerAndContext(adListener, applicationContext)
        // The next ranking callback in the forwarder uses this ranking once and then clears it.
        eventForwarder.setAdRanking(adRanking)
        val request = platformEntity.buildAd(adRanking)
        MainThreadExecutor2.post {
            val format = platformEntity.getFormat()
            if (format == SessionHolder.REWARDED) {
                val rewardedAdCallback2 = adapter as AdCallbacks.RewardedAdCallback2
                rewardedAdCallback2.showAd(request, activity, eventForwarder)
            } else if (format == SessionHolder.INTERSTITIAL) {
                val rewardedAdCallback = adapter as AdCallbacks.RewardedAdCallback
                rewardedAdCallback.showAd(request, activity, eventForwarder)
            } else if (format == SessionHolder.BANNER) {
                val fullscreenAdCallback = adapter as AdCallbacks.FullscreenAdCallback
                fullscreenAdCallback.showAd(request, activity, eventForwarder, viewGroup)
            } else if (format == SessionHolder.SPLASH) {
                val bannerAdCallback = adapter as AdCallbacks.BannerAdCallback
                bannerAdCallback.showAd(request, activity, eventForwarder)
            } else if (format == SessionHolder.NATIVE) {
                val nativeAdCallback = adapter as AdCallbacks.NativeAdCallback
                nativeAdCallback.showAdInView(request, activity, eventForwarder, viewGroup)
            } else if (format == SessionHolder.APPOPEN) {
                val appOpenAdCallback = adapter as AdCallbacks.AppOpenAdCallback
                appOpenAdCallback.showAd(request, activity, eventForwarder)
            } else {
                logDebug(StringFog.decrypt(""))
            }
        }
        // The impression-type event is logged as soon as the show is posted, with the requestId
        // from the last prepareAd.
        val adInfo = adImpl.getAdInfo(requestId)
        val tracker = AdEventTracker4
        tracker.logImpressionEvent(
            StringFog.decrypt(""),
            BundleBuilder2.build(
                "",
                tracker,
                requestId,
                tracker.applyAdInfo(tracker.createNativeAdInfo(requestId, adImpl), adInfo),
                StringFog.decrypt("")
            ),
            adImpl.getStaticMap()
        )
    }

    private fun logDebug(message: String) {
        SdkManager.logError(message)
    }

    /**
     * A null provider name is stored as empty, so getProviderName never returns null.
     */
    fun setPriceInfo(newFloorPrice: Double, ecpm: Double, adProviderName: String?) {
        this.ecpm = ecpm
        floorPrice = newFloorPrice
        providerName = adProviderName ?: ""
    }

    /**
     * Starts from the tracker's info for the current request and adds, in order: the session id
     * and start time from DeviceInfoProvider, the ad unit id under three keys, the custom id and
     * name, an event name derived from the format label, the format label itself and the zone id.
     * Last comes the second adapter's resolved payload.
     */
    fun createReportBundle(adRanking: BidPair): Bundle {
        val tracker = AdEventTracker4
        val builder = tracker.createNativeAdInfo(requestId, adImpl)
        val sessionInfoHolder = DeviceInfoProvider.getInstance()
        val builder1 = builder.putString(StringFog.decrypt(""), sessionInfoHolder.getSessionId().toString())
            .putLong(StringFog.decrypt(""), sessionInfoHolder.getStartTime())
            .putString(StringFog.decrypt(""), adImpl.getAdUnitId())
            .putString(StringFog.decrypt(""), adImpl.getAdUnitId())
            .putString(StringFog.decrypt(""), adImpl.getAdUnitId())
            .putString(StringFog.decrypt(""), adImpl.getAdUnitCustomId())
            .putString(StringFog.decrypt(""), adImpl.getAdUnitCustomName())
            .putString(
                StringFog.decrypt(""),
                tracker.resolveAdEventName(adImpl.getAdFormat().label, StringFog.decrypt(""))
            )
            .putString(StringFog.decrypt(""), adImpl.getAdFormat().label)
            .putString(StringFog.decrypt(""), platformEntity.getZoneId())
        val s = StringFog.decrypt("")
        // platformEntity is private to NativeAdController, yet it is read here, so secondAdapter
        // is a NativeAdController. A null adapter or payload gives an empty string.
        val controller = adRanking.secondAdapter
        val s1 = controller?.platformEntity?.getResolvedPayload()
        val builderFinal = builder1.putString(s, s1 ?: "")
        return builderFinal.bundle
    }

    fun getEcpm(): Double {
        return ecpm
    }

    fun getAdContainer(): ViewGroup? {
        return adContainer
    }

    fun getAdListener(): NativeAdListener? {
        return listener
    }

    fun getProviderName(): String {
        return providerName
    }

    fun getStatus(): Int {
        return status
    }

    fun getLayoutResId(): Int {
        return layoutResId
    }

    /**
     * Implements every adapter listener interface at once. Each callback logs, calls one report
     * helper and then one NativeAdListener method. As an inner class it reads the controller's
     * requestId and adImpl when the callback runs.
     */
    inner class AdEventForwarder : RewardedAdListener2, FullscreenAdListener, AdLoadListener2, ProgressListener, AdEventCallback,
        RewardedAdListener {
        /**
         * Both lateinit fields throw UninitializedPropertyAccessException if read before
         * setAdListenerAndContext.
         */
        private lateinit var context: Context
        private lateinit var adListener: NativeAdListener
        /**
         * Set by showAd and cleared after each ranking callback. Only the first ranking callback
         * after a show sees it; later ones pass null.
         */
        private var pendingAdRanking: BidPair? = null

        /**
         * Reports the display-type callbacks that end in onAdDisplayed: displayed, clicked,
         * completed and reward earned. It merges tracker info, the request's ad info and the
         * adapter bundle into an impression-type event with the static map.
         */
        private fun reportLoad(bundle: Bundle) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            tracker.logImpressionEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle),
                    StringFog.decrypt("")
                ),
                adImpl.getStaticMap()
            )
        }

        /**
         * Built like reportLoad and used by the callbacks that end in onAdLoaded; only the event
         * name arguments passed to the tracker are separate.
         */
        private fun reportShow(bundle: Bundle) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            tracker.logImpressionEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle),
                    StringFog.decrypt("")
                ),
                adImpl.getStaticMap()
            )
        }

        /**
         * Used only by the two reward callbacks, which hand the NativeReward to the listener
         * themselves.
         */
        private fun reportReward(bundle: Bundle) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            tracker.logImpressionEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle),
                    StringFog.decrypt("")
                ),
                adImpl.getStaticMap()
            )
        }

        /**
         * Adds the parallel request count, the pending ranking's second bidder and its second
         * price text before merging the adapter bundle. Missing configs give a count of 1, and a
         * missing ranking gives empty strings. Callers must run this before clearing
         * pendingAdRanking.
         */
        private fun reportImpression(bundle: Bundle) {
            val featureCfgAdCfgData = adImpl.getConfigEntity()
            val map2 = featureCfgAdCfgData?.adUnitConfigs
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            val withParallel = tracker.applyAdInfo(builder, featureCfgAd).putInt(
                StringFog.decrypt(""),
                map2?.requestParallel ?: 1
            )
            val withBidders = withParallel.putString(
                StringFog.decrypt(""),
                pendingAdRanking?.secondBidder ?: ""
            ).putString(
                StringFog.decrypt(""),
                pendingAdRanking?.getSecondPriceText() ?: ""
            )
            val withExtras = withBidders.putAll(bundle)
            val eventBundle = BundleBuilder2.build(
                "",
                tracker,
                requestId,
                withExtras,
                StringFog.decrypt("")
            )
            tracker.logImpressionEvent(StringFog.decrypt(""), eventBundle, adImpl.getStaticMap())
        }

        private fun reportEvent(bundle: Bundle) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            tracker.logEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle),
                    StringFog.decrypt("")
                )
            )
        }

        /**
         * Fills in the zone uuid when the bundle lacks the zone key, writing into the caller's
         * bundle itself. The third-party error code and message take precedence over the SDK's
         * own; for example, thirdSdkErrorCode 3 with errorCode 1 reports 3.
         */
        private fun reportError(bundle: Bundle?, error: AdError) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            if (bundle != null) {
                if (!bundle.containsKey(StringFog.decrypt(""))) {
                    bundle.putString(
                        StringFog.decrypt(""),
                        ZoneIdNormalizer.getZoneUuid(requestId)
                    )
                }
            }
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            val compose = tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle)
            val compose1 =
                compose.putInt(StringFog.decrypt(""), error.thirdSdkErrorCode ?: error.errorCode)
            val compose2 = compose1.putString(
                StringFog.decrypt(""),
                error.thirdSdkErrorMsg ?: error.errorMsg
            )
            tracker.logEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    compose2,
                    StringFog.decrypt("")
                )
            )
        }

        /**
         * Same as reportError without the zone fill-in, and logged as an impression-type event
         * with the static map. Used by the callbacks that end in onAdDisplayFailed.
         */
        private fun reportErrorEvent(bundle: Bundle, error: AdError) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            val tracker = AdEventTracker4
            val builder = tracker.createNativeAdInfo(requestId, adImpl)
            val compose = tracker.applyAdInfo(builder, featureCfgAd).putAll(bundle)
            val compose1 =
                compose.putInt(StringFog.decrypt(""), error.thirdSdkErrorCode ?: error.errorCode)
            val compose2 = compose1.putString(
                StringFog.decrypt(""),
                error.thirdSdkErrorMsg ?: error.errorMsg
            )
            tracker.logImpressionEvent(
                StringFog.decrypt(""),
                BundleBuilder2.build(
                    "",
                    tracker,
                    requestId,
                    compose2,
                    StringFog.decrypt("")
                ), adImpl.getStaticMap()
            )
        }

        /**
         * Reads two doubles from the bundle, 0.0 when absent as Bundle.getDouble returns. It
         * caches this controller in MediationAdCache under the request id and stores the bundle as
         * the ad info extras for reportAdError to reuse. It then logs an event and tells the
         * listener the ad was fetched.
         */
        private fun cacheAndReport(bundle: Bundle) {
            val d = bundle.getDouble(StringFog.decrypt(""))
            val d2 = bundle.getDouble(StringFog.decrypt(""))
            MediationAdCache.cacheAdapter(requestId, d, d2, adImpl, this@NativeAdController)
            val featureCfgAd = adImpl.getAdInfo(requestId)
            // If the request has no ad info, the extras are not stored.
            featureCfgAd?.setExtras(bundle)
            reportEvent(bundle)
            adListener.onAdFetched(requestId, bundle, adImpl)
        }

        /**
         * Clears the ranking after the listener call, so each listener gets a given ranking at
         * most once.
         */
        private fun rankAndReport(bundle: Bundle) {
            reportImpression(bundle)
            adListener.onAdRanked(requestId, bundle, adImpl, pendingAdRanking)
            pendingAdRanking = null
        }

        /**
         * Does the same three steps as rankAndReport, written out in place.
         */
        override fun onAdLoadedBundle(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            reportImpression(bundle)
            adListener.onAdRanked(requestId, bundle, adImpl, pendingAdRanking)
            pendingAdRanking = null
        }

        /**
         * Callbacks that end in onAdFetched all go through cacheAndReport; only the log line
         * differs.
         */
        override fun onAdShown(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        override fun onRankedPending(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            reportImpression(bundle)
            adListener.onAdRanked(requestId, bundle, adImpl, pendingAdRanking)
            pendingAdRanking = null
        }

        /**
         * Carries no bundle, so nothing is reported; only the listener hears of it.
         */
        override fun onAdDismissed2() {
            logInfo(StringFog.decrypt(""))
            adListener.onAdDisplayedCached(requestId, adImpl)
        }

        /**
         * Failure callbacks fall into two groups. Those ending in onAdFetchFailed use reportError;
         * those ending in onAdDisplayFailed use reportErrorEvent.
         */
        override fun onAdShowFailed(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        override fun onAdStartedBundle(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        override fun onAdFailedToShow(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        /**
         * Like onAdExpired without a bundle, this maps straight to onAdCached with no report.
         */
        override fun onAdDismissed() {
            logInfo(StringFog.decrypt(""))
            adListener.onAdCached(requestId, adImpl)
        }

        override fun onDisplayedBundle(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        override fun onError(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        override fun onSuccess(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        override fun onAdShown2(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        override fun onAdClicked2(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        override fun onStart(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            rankAndReport(bundle)
        }

        override fun onLoaded(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            rankAndReport(bundle)
        }

        override fun onAdLoaded(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        override fun onAdExpired() {
            logInfo(StringFog.decrypt(""))
            adListener.onAdCached(requestId, adImpl)
        }

        override fun onFailedBundle(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        override fun onComplete(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        override fun onAdPending(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            rankAndReport(bundle)
        }

        override fun onAdLoadedSecond(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        override fun onUserEarnedReward(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        /**
         * Unlike the other callbacks that end in onAdLoaded, this one also removes the controller
         * from MediationAdCache, where cacheAndReport placed it.
         */
        override fun onShown(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            MediationAdCache.removeAdapter(this@NativeAdController)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        /**
         * The bundle overload counts as a ranking callback, while the no-argument onAdExpired only
         * reaches onAdCached.
         */
        override fun onAdExpired(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            rankAndReport(bundle)
        }

        override fun onClicked(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        override fun onClosed(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        /**
         * Called by prepareAd and showAd. Each call replaces the listener, so callbacks still due
         * from an older load reach the newer listener.
         */
        fun setAdListenerAndContext(natAdListener: NativeAdListener, context: Context) {
            adListener = natAdListener
            this.context = context
        }

        override fun onAdClicked(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        override fun onDisplayed(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportLoad(bundle)
            adListener.onAdDisplayed(requestId, bundle, adImpl)
        }

        override fun onAdFetchError(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        /**
         * The bundle is reported without the reward; the NativeReward goes only to the listener.
         */
        override fun onRewardEarned(bundle: Bundle, natReward: NativeReward) {
            logInfo(StringFog.decrypt("") + natReward)
            reportReward(bundle)
            adListener.onAdRewarded(requestId, bundle, adImpl, natReward)
        }

        override fun onDisplayFailedBundle(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        override fun onAdLoadFailed(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        override fun onNativeReward(bundle: Bundle, natReward: NativeReward) {
            logInfo(StringFog.decrypt("") + natReward)
            reportReward(bundle)
            adListener.onAdRewarded(requestId, bundle, adImpl, natReward)
        }

        override fun onAdLoadFailedBundle(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        override fun onAdImpression() {
            logInfo(StringFog.decrypt(""))
            adListener.onAdDisplayedCached(requestId, adImpl)
        }

        override fun onAdViewReady(view: View, bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        /**
         * The MaxAd is not passed on; the listener receives only adImpl, and nothing is reported.
         */
        override fun onMaxAdReady(ad: MaxAd) {
            logInfo(StringFog.decrypt(""))
            adListener.onAdReady(adImpl)
        }

        override fun onMaxAdCached(ad: MaxAd) {
            logInfo(StringFog.decrypt(""))
            adListener.onAdReady(adImpl)
        }

        override fun onAdCachedNative(bundle: Bundle) {
            logInfo(StringFog.decrypt("") + bundle)
            cacheAndReport(bundle)
        }

        /**
         * Used by prepareAd's invalid-config path. It reuses extras stored by cacheAndReport for
         * this request id, or passes null when there are none.
         */
        fun reportAdError(error: AdError) {
            val featureCfgAd = adImpl.getAdInfo(requestId)
            reportError(featureCfgAd?.getExtras(), error)
        }

        override fun onAdFetchedFailed(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        override fun onErrorBundle(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        override fun onAdSkipped(bundle: Bundle) {
            logInfo(StringFog.decrypt(""))
            reportShow(bundle)
            adListener.onAdLoaded(requestId, bundle, adImpl)
        }

        override fun onLoadError(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportError(bundle, error)
            adListener.onAdFetchFailed(requestId, bundle, adImpl, error)
        }

        override fun onShowError(bundle: Bundle, error: AdError) {
            logDebug(StringFog.decrypt("") + error)
            reportErrorEvent(bundle, error)
            adListener.onAdDisplayFailed(requestId, bundle, adImpl, error)
        }

        /**
         * Called once per showAd, before the show is posted, so the ranking is in place for the
         * callbacks that follow.
         */
        fun setAdRanking(adRanking: BidPair) {
            pendingAdRanking = adRanking
        }
    }
}
