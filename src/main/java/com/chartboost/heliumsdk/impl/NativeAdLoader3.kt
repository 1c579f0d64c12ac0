/*
 * Drives native ad loading for one ad unit. It takes placements one at a time from the inherited
 * pending queue and wraps each provider adapter in a NativeAdController, cached by provider code
 * plus zone id. It then either loads through that controller at once or first initializes the
 * provider. Provider initialization is shared per provider code through the zoneStates, zoneFlags
 * and mediationAdapters maps, so zones that arrive while a provider is initializing are queued and
 * loaded together when AdapterInitCallback reports success. Every controller reports to one
 * ForwardingListener, which forwards to the caller's listener, moves on to the next placement
 * after a failed fetch and decides when a failure is final. Callers start with loadAd6 or
 * loadAdIntoView, then use showAd to display what MediationAdCache holds and releaseAd to drop a
 * kept banner or native winner.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class NativeAdLoader3(
    private val nativeAd2: AdUnitState,
    private val coreSdk2: SdkManager,
    private val loadListener: AdCheckLoadListener
) : AdLoadManager(nativeAd2, coreSdk2, loadListener) {

    /**
     * A single listener is given to every controller and to scheduleShow. Its delegate is swapped
     * by loadAdsInternal and showAd, so the most recent caller receives all callbacks.
     */
    private val forwardingListener = ForwardingListener()
    private var container: ViewGroup? = null
    /**
     * -1 means no layout has been chosen yet. loadMediationAd may fill it from BridgeRouter, and
     * the value persists across loads.
     */
    private var layoutResId: Int = -1
    /**
     * Controllers are reused across loads. The key joins the two strings without a separator, so
     * provider code "ab" with zone "123" gives "ab123".
     */
    private var adapters = LinkedHashMap<String, NativeAdController>() // keyed by provider code + zone id
    /**
     * loadMediationAd uses this to choose between showAdInContainer (true) and prepareAd (false).
     */
    private var isLayoutMode: Boolean = false
    /**
     * Copied from isSecondFlagEnabled at the start of each load. ForwardingListener reads it to
     * decide whether a failed fetch moves on to the next placement.
     */
    private var preloadEnabled = false

    /** Loads an ad without placing it into a container. */
    fun loadAd6(
        context: Context,
        adListener: NativeAdListener
    ) {
        // Container and layoutResId are left untouched, so a container set by an earlier
        // loadAdIntoView is still attached to controllers during this load.
        isLayoutMode = false
        loadAdsInternal(context, adListener)
    }

    /** Loads an ad and automatically places it into a ViewGroup container. */
    fun loadAdIntoView(
        context: Context,
        container: ViewGroup?,
        layoutResId: Int,
        adListener: NativeAdListener
    ) {
        SdkManager.SdkLogger.logInfo(
            "" + layoutResId + StringFog.decrypt("") + container
        )
        isLayoutMode = true
        // Both are stored before loading so that loadPlatformAd and loadAd can attach them to each
        // controller they use.
        this.container = container
        this.layoutResId = layoutResId
        loadAdsInternal(context, adListener)
    }

    /** Loads an ad from the given placement. */
    fun loadPlatformAd(
        context: Context,
        adPlatformEntity: AdPlacement,
        adListener: NativeAdListener
    ) {
        // Unlike loadAd, this takes the given placement directly instead of polling the queue, and
        // it does not check the cache first. loadAdsInternal calls it for ready entries during
        // preload.
        val zoneId: String = adPlatformEntity.getResolvedPayload()
        val adapterKey = adPlatformEntity.getProviderCode() + zoneId
        var mediationAdapter = adapters[adapterKey]

        val adInfo = AdUnitState.AdInfo2(
            zoneId,
            adPlatformEntity.getProviderType(),
            adPlatformEntity.getProviderCode(),
            adPlatformEntity.getProviderName(),
            adPlatformEntity.getPrice(),
            Bundle()
        )
        // ForwardingListener later reads the provider code and type from the AdInfo recorded here,
        // so it must exist before any callback for this zone.
        nativeAd2.putAdInfo(zoneId, adInfo)

        if (mediationAdapter == null) {
            val adapter: AbstractAdComponent? =
                getAdapter(coreSdk2, adPlatformEntity)

            if (adapter == null) {
                // Without an adapter the placement is dropped after logging, and no listener is
                // called.
                logError(nativeAd2, "【${adPlatformEntity.getProviderName()}" + StringFog.decrypt(""))
                return
            }
            mediationAdapter = NativeAdController(nativeAd2, adPlatformEntity, adapter)
            adapters[adapterKey] = mediationAdapter
        }

        // A container is attached only when both it and a layout id are set.
        if (container != null && layoutResId != -1) {
            mediationAdapter.setContainer(container!!, layoutResId)
        }

        mediationAdapter.setAdListener(forwardingListener)

        scheduleShow(zoneId, adPlatformEntity, nativeAd2, forwardingListener)

        // 1: the adapter is already initialized
        if (mediationAdapter.getStatus() == 1 || zoneStates[adPlatformEntity.getProviderCode()] == true) {
            // Either the controller's own status or an earlier success for this provider code
            // counts as initialized. getAdListener() was set to forwardingListener just above, so
            // the assertion holds.
            loadMediationAd(zoneId, mediationAdapter, context, mediationAdapter.getAdListener()!!)
        } else {
            // Otherwise the controller waits on the provider's initialization.
            initAdapter(context, adPlatformEntity, mediationAdapter, adListener)
        }
    }

    /** Loads the next pending ad placement. */
    override fun loadAd(context: Context, adListener: NativeAdListener) {
        // Each call consumes one placement from the inherited queue, so the recursive calls below
        // walk the list in order.
        val placement = pollNextEntry()
        if (placement == null) {
            // An empty queue is reported as unknownError only when the second flag is off;
            // otherwise the method returns quietly.
            if (!nativeAd2.isSecondFlagEnabled()) {
                logInfo(nativeAd2, StringFog.decrypt(""))
                adListener.onAdFetchFailed("", null, nativeAd2, AdErrorCodes.unknownError())
            }
            return
        }

        val zoneId: String = placement.getResolvedPayload()

        // Do not proceed if an ad is already cached
        if (MediationAdCache.hasDefaultAdapters(nativeAd2.getAdUnitId())) {
            logError(
                nativeAd2,
                "【${placement.getProviderName()}" + StringFog.decrypt("")
            )
            // A cached default adapter counts as success: the listener gets onAdFetched with null
            // extras, and no new request is made.
            adListener.onAdFetched(zoneId, null, nativeAd2)
            return
        }

        val adapterKey = placement.getProviderCode() + zoneId
        var mediationAdapter = adapters[adapterKey]

        val adInfo = AdUnitState.AdInfo2(
            zoneId,
            placement.getProviderType(),
            placement.getProviderCode(),
            placement.getProviderName(),
            placement.getPrice(),
            Bundle()
        )
        nativeAd2.putAdInfo(placement.getResolvedPayload(), adInfo)

        if (mediationAdapter == null) {
            val adapter: AbstractAdComponent? =
                getAdapter(coreSdk2, placement)

            if (adapter == null) {
                logError(nativeAd2, "【${placement.getProviderName()}" + StringFog.decrypt(""))
                // A missing adapter moves on to the next pending placement by recursion. The
                // caller gets noAdapterError only when the queue is empty.
                if (getPendingEntries().isNotEmpty()) {
                    loadAd(context, adListener)
                } else {
                    adListener.onAdFetchFailed(
                        zoneId,
                        null,
                        nativeAd2,
                        AdErrorCodes.noAdapterError()
                    )
                }
                return
            }
            mediationAdapter = NativeAdController(nativeAd2, placement, adapter)
            adapters[adapterKey] = mediationAdapter
        }

        if (container != null && layoutResId != -1) {
            mediationAdapter.setContainer(container!!, layoutResId)
        }

        mediationAdapter.setAdListener(forwardingListener)

        scheduleShow(zoneId, placement, nativeAd2, forwardingListener)

        // 1: the adapter is already initialized
        if (mediationAdapter.getStatus() == 1 || zoneStates[placement.getProviderCode()] == true) {
            loadMediationAd(zoneId, mediationAdapter, context, mediationAdapter.getAdListener()!!)
        } else {
            initAdapter(context, placement, mediationAdapter, adListener)
        }
    }

    /** Loads the ad through the given mediation adapter. */
    override fun loadMediationAd(
        zoneId: String,
        mediationAdapterImpl: NativeAdController?,
        context: Context,
        adListener: NativeAdListener
    ) {
        logAdapter(StringFog.decrypt("") + layoutResId, mediationAdapterImpl)
        // The field is filled once from BridgeRouter with -1 as the default, so later loads reuse
        // the stored value.
        if (layoutResId == -1) {
            layoutResId = BridgeRouter.instance.getInt(StringFog.decrypt(""), -1, "")
            logAdapter(StringFog.decrypt("") + layoutResId, mediationAdapterImpl)
        }
        val adInfo = nativeAd2.getAdInfo(zoneId)
        val extras = adInfo?.getExtras()
        // The zone's normalized uuid is added to the extras of the recorded AdInfo. If the zone
        // has no AdInfo, this step is skipped.
        extras?.putString(StringFog.decrypt(""), ZoneIdNormalizer.getZoneUuid(zoneId))

        // Load the ad
        if (isLayoutMode) {
            // This local shadows the field. The controller's own layout wins, and the loader's
            // layout is used only when the controller reports -1.
            var layoutResId = mediationAdapterImpl?.getLayoutResId() ?: -1
            if (layoutResId == -1) {
                logAdapter(StringFog.decrypt(""), mediationAdapterImpl)
                layoutResId = this.layoutResId
            }
            mediationAdapterImpl?.showAdInContainer(
                context,
                mediationAdapterImpl.getAdContainer(),
                layoutResId,
                adListener
            )
        } else {
            // Without layout mode the ad is prepared but not placed into a container.
            mediationAdapterImpl?.prepareAd(context, adListener)
        }
    }

    /** Displays a cached ad if one is ready. */
    override fun showAd(
        context: Context,
        adListener: NativeAdListener,
        container: ViewGroup?
    ): Boolean {
        // Rebinds the forwarding listener so that display callbacks reach this caller rather than
        // the one from the last load.
        forwardingListener.setDelegate(context, adListener)
        val adUnitId = nativeAd2.getAdUnitId()
        // With the second flag on, an auction result is taken from the cache. Otherwise the next
        // cached adapter is wrapped in a BidPair that uses its own price as the bid.
        val lse = if (nativeAd2.isSecondFlagEnabled()) MediationAdCache.resolveAuction(adUnitId) else {
            val adapter = MediationAdCache.getNextAdapter(adUnitId)
            if (adapter != null) BidPair(
                adapter.getPrice(),
                adapter,
                adapter.getProviderName()
            ) else null
        }
        if (lse != null) {
            // The given context is used when it is an Activity, otherwise the SDK's current
            // activity. With neither, display fails as cancelled.
            var attachedActivity: Activity? = if (context is Activity) context else coreSdk2.getActivity()
            if (attachedActivity == null) {
                logInfo(nativeAd2, AdError.cancelled.toString())
                adListener.onAdDisplayFailed("", null, nativeAd2, AdError.cancelled)
                return false
            }
            val adapter = lse.firstAdapter
            adapter.showAd(attachedActivity, forwardingListener, lse, container)
            // Banner and native ads stay cached as the unit's winner so releaseAd can find them
            // later. Every other format is removed from the cache once shown.
            if (nativeAd2.getAdFormat() == SessionHolder.BANNER || nativeAd2.getAdFormat() == SessionHolder.NATIVE) {
                MediationAdCache.setWinner(adUnitId, adapter)
            } else {
                MediationAdCache.removeAdapter(adapter)
            }

            return true
        } else {
            // Having no cached ad is reported as notInitialized.
            adListener.onAdDisplayFailed("", null, nativeAd2, AdError.notInitialized)
            return false
        }
    }

    /** Manually release the ad from mediation ad cache to reload. */
    fun releaseAd() {
        val adUnitId = nativeAd2.getAdUnitId()
        // Only a winner recorded by showAd for a banner or native unit is found here. It is
        // removed from the cache and asked to load again.
        val adapter = MediationAdCache.getWinnerAdapter(adUnitId)
        if (adapter != null) {
            MediationAdCache.removeAdapter(adapter)
            adapter.load()
        } else {
            logInfo(nativeAd2, StringFog.decrypt(""))
        }
    }

    /**
     * Queues the controller under its provider code and zone id, then starts provider
     * initialization unless one is already running for that provider code. zoneFlags marks an
     * initialization in progress. A later zone of the same provider only joins the queue and is
     * loaded by AdapterInitCallback when the first initialization succeeds. The callback receives
     * the provider code as its adapterKey.
     */
    private fun initAdapter(
        context: Context,
        adPlatformEntity: AdPlacement,
        mediationAdapter: NativeAdController,
        adListener: NativeAdListener
    ) {
        val zoneId: String = adPlatformEntity.getResolvedPayload()
        val providerCode: String = adPlatformEntity.getProviderCode()
        logError(nativeAd2, zoneId + StringFog.decrypt("") + providerCode)

        // A controller queued again for the same zone id under the same provider replaces the
        // earlier one.
        var map: HashMap<String, NativeAdController>? = mediationAdapters[providerCode]
        if (map == null) {
            map = HashMap()
        }
        map[zoneId] = mediationAdapter
        mediationAdapters[providerCode] = map

        if (zoneFlags[providerCode] == true) {
            logError(nativeAd2, zoneId + StringFog.decrypt("") + providerCode)
            return
        }
        zoneFlags[providerCode] = true

        mediationAdapter.loadAd(
            zoneId,
            context,
            AdapterInitCallback(
                zoneId,
                this,
                providerCode,
                context
            )
        )
    }



    /**
     * Handles the provider's initialization result: status 1 loads every queued zone, status 0
     * clears the in-progress mark and reports a fetch failure, and any other status does nothing.
     * adapterKey holds the provider code passed by initAdapter, so it indexes zoneStates,
     * zoneFlags and mediationAdapters directly.
     */
    class AdapterInitCallback(
        val zoneId: String,
        private val loader: NativeAdLoader3,
        private val adapterKey: String,
        private val context: Context
    ) : InitCallback {
        override fun onResult(status: Int) {
            when (status) {
                // initialization succeeded
                1 -> {
                    loader.logError(
                        loader.nativeAd2,
                        "[${loader.nativeAd2.getAdInfo(zoneId)?.getAdProviderName()}" + StringFog.decrypt("")
                    )
                    // Marked before the queue is loaded so that later loads for this provider skip
                    // initialization.
                    zoneStates[adapterKey] = true
                    val list = mediationAdapters[adapterKey]
                    if (list != null) {
                        list.forEach {
                            loader.logAdapter(
                                it.key + StringFog.decrypt("") + it.value.getPlatformEntity().getResolvedPayload() + StringFog.decrypt(""),
                                it.value
                            )
                            // Each queued zone loads with its controller's listener, which loadAd
                            // and loadPlatformAd set to the forwarding listener.
                            loader.loadMediationAd(
                                it.key,
                                it.value,
                                context,
                                it.value.getAdListener()!!
                            )
                        }
                        // The queue is cleared after use. zoneFlags stays true, but zoneStates now
                        // sends this provider straight to loadMediationAd.
                        mediationAdapters.remove(adapterKey)
                    }
                }

                // initialization failed
                0 -> {
                    loader.logError(
                        loader.nativeAd2,
                        "[${loader.nativeAd2.getAdInfo(zoneId)?.getAdProviderName()}" + StringFog.decrypt("")
                    )
                    // Clearing the flag lets the next placement of this provider start a new
                    // initialization.
                    zoneFlags.remove(adapterKey)
                    // The failure goes through the forwarding listener, so it can advance to the
                    // next pending placement like any other fetch failure.
                    loader.forwardingListener.onAdFetchFailed(
                        zoneId,
                        null,
                        loader.nativeAd2,
                        AdError.adapterNotFound
                    )
                }
            }
        }
    }

    /**
     * Logs only when a controller is given, prefixing the message with the placement's unit name,
     * unit id and format.
     */
    private fun logAdapter(msg: String, adapterImpl: NativeAdController?) {
        adapterImpl?.apply {
            Logger7.log(
                StringFog.decrypt(""),
                "[" + getPlatformEntity().getAdUnitName() + StringFog.decrypt("") + getPlatformEntity().getAdUnitId() +
                    StringFog.decrypt("") + getPlatformEntity().getFormat() + StringFog.decrypt("") + msg
            )
        }
    }

    /**
     * Shared entry point for both public load calls, and it returns at once if a load is already
     * in progress. The placement list is refilled by loadAds only when nothing is pending. The
     * delegate is rebound, and finished and the fetching flag are reset, so each load can report
     * one success and one final failure. In preload mode, ready entries may be loaded directly
     * through loadPlatformAd before the sequential queue starts in loadAd.
     */
    private fun loadAdsInternal(context: Context, placement: NativeAdListener) {
        if (isLoadingFlag()) {
            SdkManager.SdkLogger.logInfo(
                StringFog.decrypt("") + nativeAd2.getAdUnitId() + StringFog.decrypt("")
            )
            return
        }
        preloadEnabled = nativeAd2.isSecondFlagEnabled()
        if (!hasPendingEntries()) {
            this@NativeAdLoader3.loadAds(nativeAd2)
        }

        forwardingListener.setDelegate(context, placement)
        forwardingListener.finished = false
        if (getFetchingFlag().get()) {
            getFetchingFlag().set(false)
        }
        val adUnitId = nativeAd2.getAdUnitId()
        if (preloadEnabled) {
            SdkManager.SdkLogger.logInfo(
                StringFog.decrypt("") + getReadyEntries().size
            )
            val hasPluginAds = MediationAdCache.hasPreBidAdapters(adUnitId)
            val hasMediationAds = MediationAdCache.hasBiddingAdapters(adUnitId)
            SdkManager.SdkLogger.logInfo(
                StringFog.decrypt("") + hasPluginAds + StringFog.decrypt("") + hasMediationAds
            )
            // When the cache already holds both kinds of ads, nothing is preloaded. Otherwise each
            // ready entry whose provider type is paired below with a kind missing from the cache
            // is loaded directly.
            when {
                hasPluginAds && hasMediationAds -> SdkManager.SdkLogger.logInfo(
                    StringFog.decrypt("")
                )

                else -> {
                    if (hasPluginAds) {
                        SdkManager.SdkLogger.logInfo(
                            StringFog.decrypt("")
                        )
                    }
                    if (hasMediationAds) {
                        SdkManager.SdkLogger.logInfo(
                            StringFog.decrypt("")
                        )
                    }
                    getReadyEntries().forEach { adPlatformEntity ->
                        when {
                            !hasPluginAds && adPlatformEntity.getProviderType() == StringFog.decrypt("") -> {
                                SdkManager.SdkLogger.logInfo(
                                    StringFog.decrypt("") + adPlatformEntity.getResolvedPayload()
                                )
                                loadPlatformAd(context, adPlatformEntity, placement)
                            }

                            !hasMediationAds && adPlatformEntity.getProviderType() == StringFog.decrypt("") -> {
                                SdkManager.SdkLogger.logInfo(
                                    StringFog.decrypt("") + adPlatformEntity.getResolvedPayload()
                                )
                                loadPlatformAd(context, adPlatformEntity, placement)
                            }
                        }
                    }
                }
            }
        }

        SdkManager.SdkLogger.logInfo(
            StringFog.decrypt("") + getPendingEntries().size
        )
        // After preloading, the sequential path runs through loadAd with the forwarding listener.
        // If a default adapter is already cached, the caller is instead told of a fetch at once,
        // with no zone id.
        if (!MediationAdCache.hasDefaultAdapters(adUnitId)) {
            loadAd(context, forwardingListener)
        } else {
            SdkManager.SdkLogger.logInfo(
                StringFog.decrypt("")
            )
            placement.onAdFetched("", null, nativeAd2)
        }

    }

    /**
     * Forwards callbacks to the delegate listener; a successful fetch reaches it at most once a load.
     */
    open inner class ForwardingListener : NativeAdListener {
        /**
         * Reset by loadAdsInternal. Once set, later successful fetches in the same load are not
         * forwarded.
         */
        var finished = false
        /**
         * Set only by setDelegate, and read by onAdLoaded and tryLoadNext. setDelegate must run
         * first, or the lateinit access throws.
         */
        private lateinit var context: Context
        private var delegate: NativeAdListener? = null

        /** Sets the given listener to be the delegate. */
        fun setDelegate(context: Context, listener: NativeAdListener) {
            delegate = listener
            this.context = context
        }

        override fun onAdCached(zoneId: String, natAd: AdUnitState) {
            delegate?.onAdCached(zoneId, natAd)
        }


        override fun onAdLoaded(zoneId: String, bundle: Bundle?, natAd: AdUnitState) {
            // The unit's load time is recorded before the delegate is told.
            AdCacheManager.recordAdUnitTime(natAd.getAdUnitId())
            delegate?.onAdLoaded(zoneId, bundle, natAd)
            // When the unit config has reqAfterCls equal to 1, non-banner formats start a new load
            // through loadListener with the current delegate; banners only log.
            val isReload = nativeAd2.getConfigEntity()?.adUnitConfigs?.reqAfterCls == 1
            if (isReload) {
                if (natAd.getAdFormat().label == SessionHolder.BANNER.label) {
                    SdkManager.SdkLogger.logInfo(
                        StringFog.decrypt("")
                    )
                    return
                }
                SdkManager.SdkLogger.logAdError(
                    StringFog.decrypt(""), natAd, zoneId
                )
                // Needs a delegate here, because a null one throws at the assertion.
                loadListener.loadAd(
                    natAd.getAdUnitId(),
                    natAd.getAdFormat(),
                    context,
                    delegate!!,
                    1
                )
            } else {
                SdkManager.SdkLogger.logAdError(
                    StringFog.decrypt(""),
                    natAd, zoneId
                )
            }
        }

        override fun onAdFetched(zoneId: String, extras: Bundle?, ad: AdUnitState) {
            // The zone is removed first, then its provider code from the recorded AdInfo is marked
            // initialized. The assertion requires loadAd or loadPlatformAd to have recorded AdInfo
            // for this zone.
            removeAd(ad, zoneId)

            val k = ad.getAdInfo(zoneId)?.getAdProviderCode()
            zoneStates[k!!] = true
            if (!finished) {
                finished = true
                delegate?.onAdFetched(zoneId, extras, ad)
            }
        }
        override fun onAdFetchFailed(
            zoneId: String,
            extras: Bundle?,
            ad: AdUnitState,
            error: ErrorInfo
        ) {
            removeAd(ad, zoneId)

            val adapterInfo = ad.getAdInfo(zoneId)
            val type = adapterInfo?.getAdProviderType()
            var hasNext = false
            // In preload mode only one provider type moves on to the next queued placement;
            // outside preload every failure tries the next one.
            if (preloadEnabled) {
                if (type == StringFog.decrypt("")) {
                    hasNext = tryLoadNext(ad)
                }
            } else {
                hasNext = tryLoadNext(ad)
            }
            if (!hasNext) {
                val hasReallyMissingAd = isAdMissing(ad.getAdUnitId())
                // The delegate hears of the failure only when no placement is left, isAdMissing
                // confirms there is no ad, and no final failure has been sent in this load.
                // Setting the fetching flag makes later failures only log until loadAdsInternal
                // clears it.
                if (hasReallyMissingAd && !getFetchingFlag().get()) {
                    SdkManager.SdkLogger.logAdError(
                        StringFog.decrypt(""), ad, zoneId
                    )
                    setLoading(false)
                    getFetchingFlag().set(true)
                    delegate?.onAdFetchFailed(zoneId, extras, ad, AdErrorCodes.unknownError())
                } else {
                    SdkManager.SdkLogger.logAdError(
                        StringFog.decrypt("") + hasReallyMissingAd + StringFog.decrypt("") + getFetchingFlag().get(),
                        ad,
                        zoneId
                    )
                }
            }
        }

        private fun tryLoadNext(ad: AdUnitState): Boolean {
            // Advances only when no default adapter is cached and placements remain. Loading
            // through loadAd with the forwarding listener means the next failure comes back here,
            // walking the queue.
            if (!MediationAdCache.hasDefaultAdapters(ad.getAdUnitId()) && hasPendingEntries()) {
                logError(nativeAd2, StringFog.decrypt(""))
                loadAd(context, forwardingListener)
                return true
            }
            return false
        }


        override fun onAdReady(natAd: AdUnitState) {
            delegate?.onAdReady(natAd)
        }

        override fun onAdShown(natAd: AdUnitState) {
            delegate?.onAdShown(natAd)
        }

        override fun onAdDisplayedCached(zoneId: String, natAd: AdUnitState) {
            delegate?.onAdDisplayedCached(zoneId, natAd)
        }


        override fun onAdClosed() {
            delegate?.onAdClosed()
        }

        override fun onAdDisplayed(zoneId: String, bundle: Bundle?, natAd: AdUnitState) {
            delegate?.onAdDisplayed(zoneId, bundle, natAd)
        }

        override fun onAdDisplayFailed(
            zoneId: String,
            bundle: Bundle?,
            natAd: AdUnitState,
            error: ErrorInfo
        ) {
            // The failed zone is dropped from the cache before the caller is told.
            MediationAdCache.discardZone(natAd.getAdUnitId(), zoneId)
            delegate?.onAdDisplayFailed(zoneId, bundle, natAd, error)
        }

        override fun onAdRanked(zoneId: String, bundle: Bundle?, natAd: AdUnitState, adRanking: BidPair?) {
            delegate?.onAdRanked(zoneId, bundle, natAd, adRanking)
            // The request count grows only after the delegate has seen the ranking.
            AdCacheManager.incrementRequestCount(natAd.getAdUnitId())
        }

        override fun onAdRewarded(
            zoneId: String,
            bundle: Bundle?,
            natAd: AdUnitState,
            natReward: NativeReward
        ) {
            delegate?.onAdRewarded(zoneId, bundle, natAd, natReward)
        }
    }
}
