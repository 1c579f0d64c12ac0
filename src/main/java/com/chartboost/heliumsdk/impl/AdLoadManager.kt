/*
 * Turns an ad unit's configured waterfall into ordered lists of ad placements, hands out
 * placements one at a time, and tracks which placements are being shown. loadAds rebuilds
 * readyEntries and pendingEntries from the config and sorts only the pending list, which
 * pollNextEntry then drains from the head. getAdapter maps a placement's provider code to an
 * adapter singleton. scheduleShow marks a placement active, sets the loading flag and posts a
 * delayed "not ready" message on the main looper, and removeAd cancels that message and clears the
 * flag once no active placements remain. Subclasses supply load and show and can swap in shared
 * state through the protected setters.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject
import java.util.Comparator
import java.util.HashMap
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdLoadManager(
    private val nativeAd: AdUnitState,
    private val coreSdk: SdkManager,
    private val adCheckListener: AdCheckLoadListener
) {
    /**
     * Placements that pass the ready test in loadAds; they keep config order and are never sorted.
     */
    private val readyEntries = LinkedList<AdPlacement>()
    /**
     * Sorted with comparator after loading; pollNextEntry removes from index 0, so the head is the
     * next placement tried.
     */
    private val pendingEntries = LinkedList<AdPlacement>()
    private val comparator = AdEntityComparator()
    /**
     * Placements with a scheduled show, added in scheduleShow and removed per zone in removeAd.
     */
    private var activeEntries = CopyOnWriteArraySet<AdPlacement>()
    private var isFetching = AtomicBoolean(false)
    private var handler: Handler? = null
    /**
     * Set by scheduleShow and cleared only when removeAd leaves activeEntries empty.
     */
    private var loading = false


    private class AdEntityComparator : Comparator<AdPlacement> {
        /**
         * A positive result puts o2 first. When o2's provider type matches either constant, o2
         * goes ahead; otherwise a matching o1 goes ahead.
         */
        override fun compare(o1: AdPlacement, o2: AdPlacement): Int {
            if (o2.getProviderType() == StringFog.decrypt("")) return 3
            if (o2.getProviderType() == StringFog.decrypt("")) return 2
            if (o1.getProviderType() == StringFog.decrypt("")) return -1
            // Orders by price from high to low. For o1 = 1.5 and o2 = 2.0, the difference 0.5 is
            // above zero, so 1 is returned and o2 comes first. Equal prices return -1.
            return if (o2.getPrice() - o1.getPrice() > 0.0) 1 else -1
        }
    }

    abstract fun loadAd(activity: Context, adEventListener: NativeAdListener)
    abstract fun showAd(
        activity: Context,
        adEventListener: NativeAdListener,
        viewGroup: ViewGroup? = null
    ): Boolean

    abstract fun loadMediationAd(
        zoneId: String,
        mediationAdapter: NativeAdController?,
        activity: Context,
        adEventListener: NativeAdListener
    )

    protected fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    protected fun setLoading(b: Boolean) {
        loading = b
    }

    /**
     * Replaces the set object rather than copying into it, so a subclass can share one set among
     * managers.
     */
    protected fun setActiveEntries(hashSet: CopyOnWriteArraySet<AdPlacement>) {
        activeEntries = hashSet
    }

    protected fun setFetching(fetching: AtomicBoolean) {
        isFetching = fetching
    }

    fun logError(adUnit: AdUnitState, str: String) {
        SdkManager.SdkLogger.logAdError(str, adUnit)
    }

    fun logInfo(adUnit: AdUnitState, str: String) {
        SdkManager.SdkLogger.logAdDebug(str, adUnit)
    }

    /**
     * Both lists are cleared first, so each call fully replaces the previous waterfall. With no
     * config or no waterfall, the lists stay empty.
     */
    fun loadAds(adUnit: AdUnitState) {
        val list =
             adUnit.getConfigEntity()?.adWaterfallList
            // Collects one line per network and is written once, after the loop.
            val logOutput = StringBuilder(StringFog.decrypt(""))

        readyEntries.clear()
        pendingEntries.clear()
        val iterator2 = list?.iterator()

        while (iterator2?.hasNext() == true) {
            // Each waterfall element is a map from network key to its raw config.
            for ((key1, value1) in iterator2.next()) {
                val networkConfig = NetworkConfig.parse(value1 )
                // Built once per network and not reset between its basic params, so keys merged
                // from earlier params carry into later placements. If params A hold {x:1} and B
                // hold {y:2}, B's placement gets both x and y.
                val resolvedZoneData = JsonHelper.parseJsonToStringMap(
                    JSONObject(networkConfig.extParams ).toString()
                ).toMutableMap()
                logOutput.append(StringAppender.appendDecrypted("", StringBuilder(), key1)
                    .append(StringFog.decrypt(""))
                    .append(networkConfig).toString())
                // A network is skipped with a debug log when its code is unsupported for this
                // format, or when its code and type together are unsupported.
                if (!ZoneIdNormalizer.hasProvider(
                        adUnit.getAdFormat().label,
                        networkConfig.networkCode
                    )
                ) {
                    SdkManager.SdkLogger.logDebug("${StringFog.decrypt("")}$key1 ${adUnit.getAdFormat().label}${StringFog.decrypt("")}")
                } else if (ZoneIdNormalizer.hasProviderWithType(
                        adUnit.getAdFormat().label,
                        networkConfig.networkCode,
                        networkConfig.networkType
                    )
                ) {
                    // Each basic param string yields one placement.
                    val params2 = networkConfig.basicParamList
                    val it2 = params2.iterator()

                    while (it2.hasNext()) {
                        val paramString = it2.next()
                        val params3 = JsonHelper.parseJsonToStringMap(paramString)
                        val iterator4 = params3.entries.iterator()

                        while (iterator4.hasNext()) {
                            val (key, value) = iterator4.next()
                            resolvedZoneData[key] = value
                        }

                        // Falls back to an empty zone id when the key is absent.
                        val zoneId = params3.get(StringFog.decrypt("")) ?: ""
                        // optDouble yields NaN when the key is missing or not numeric.
                        val price = JSONObject(paramString).optDouble(StringFog.decrypt(""))

                        // The merged map is serialized, reparsed and extended with three ad-unit
                        // values under fixed keys before being passed to the placement.
                        val uuid = JsonHelper.mapToJsonString(resolvedZoneData)
                            .let { JSONObject(it) }
                            .put(StringFog.decrypt(""), adUnit.getConfigValue())
                            .put(StringFog.decrypt(""), adUnit.isThirdFlagEnabled())
                            .put(StringFog.decrypt(""), adUnit.isFirstFlagEnabled())

                        val placement = AdPlacement(adUnit.getAdUnitId(),adUnit.getAdUnitName(),adUnit.getAdFormat(), networkConfig.networkCode,key1,networkConfig.networkType, price, uuid).apply {
                            this.setZoneId(zoneId)
                        }

                        val providerType = networkConfig.networkType
                        // Goes to readyEntries only when the second flag is on and the network
                        // type matches one of two constants; every other placement goes to
                        // pendingEntries.
                        if (adUnit.isSecondFlagEnabled() && (providerType == StringFog.decrypt("") || providerType == StringFog.decrypt(
                                ""
                            ))
                        ) {
                            readyEntries.add(placement)
                            SdkManager.SdkLogger.logInfo("${StringFog.decrypt("")}$key1 $zoneId${StringFog.decrypt("")}")
                        } else {
                            pendingEntries.add(placement)
                            SdkManager.SdkLogger.logInfo("${StringFog.decrypt("")}$key1 $zoneId${StringFog.decrypt("")}")
                        }
                    }
                } else {
                    val typeName = networkConfig.networkType
                    SdkManager.SdkLogger.logDebug("${StringFog.decrypt("")}$typeName ${adUnit.getAdFormat().label}${StringFog.decrypt("")}")
                }
            }
        }


        // Only this list is sorted; the sort is stable, so placements that compare as equal keep
        // config order.
        pendingEntries.sortWith(comparator)
        readyEntries.forEach {
            SdkManager.SdkLogger.logInfo("${StringFog.decrypt("")}${it.getProviderName()}${StringFog.decrypt("")}${it.getZoneId()}${StringFog.decrypt("")}${it.getPrice()}]")
        }
        pendingEntries.forEach {
            SdkManager.SdkLogger.logInfo("${StringFog.decrypt("")}${it.getProviderName()}${StringFog.decrypt("")}${it.getZoneId()}${StringFog.decrypt("")}${it.getPrice()}]")
        }

        // The accumulated description of all networks is emitted in a single log call.
        SdkManager.SdkLogger.logAdError(logOutput.toString(), adUnit)
    }

    /**
     * Returns null when there is no wrapping SDK, when the provider code matches no branch, or
     * when the supported check fails.
     */
    fun getAdapter(sdk: SdkManager, placement: AdPlacement): AbstractAdComponent? {
        var adapter: AbstractAdComponent? = null
        var result: Unit? = null

        // result stays null unless the wrapping SDK exists, which the check below uses to log an
        // error.
        sdk.getWrappingSdk()?.let { appContext ->
            adapter = when (placement.getProviderCode()) {
                // The branches of adapters that don't build yet stand as comments; their issues restore them.
                StringFog.decrypt("") -> AdMobAdManager.getInstance(appContext)
                // StringFog.decrypt("") -> if (placement.getProviderType() == StringFog.decrypt("")) {
                //     BiddingNetworkAdapter.getInstance(appContext)
                // } else {
                //     WaterfallNetworkAdapter.getInstance(appContext)
                // }
                StringFog.decrypt("") -> PangleMediationAdapter2.getInstance(appContext)
                StringFog.decrypt("") -> BigoMediationAdapter.getInstance(appContext)
                StringFog.decrypt("") -> AdMobAppOpenAdapter.getInstance(appContext)
                // This adapter is only used when it reports itself as supported
                StringFog.decrypt("") -> if (TexAdapter.initSdk()) {
                    TexAdapter.getInstance(appContext)
                } else {
                    null
                }
                StringFog.decrypt("") -> MintegralAdapter.getInstance(appContext)
                StringFog.decrypt("") -> Lcmca.getInstance(appContext)
                StringFog.decrypt("") -> IronSourceAdapter.getInstance(appContext)
                else -> null
            }
            result = Unit
        }

        if ( result == null) {
            SdkManager.SdkLogger.logError(StringFog.decrypt(""))
        }

        // Runs whether or not an adapter was found.
        LOGGING_ZONE.setZoneUuid(placement.getProviderCode(), placement.getProviderName())

        if ( adapter  != null) {
            var log1 = ""
            // Concatenates every known provider name without separators.
            LOGGING_ZONE.getBannerCodes().forEach { (_, e) ->
                log1 += "${e.providerName}"
            }
            DebugLog.log(StringFog.decrypt("")+log1)
        } else {
            DebugLog.log(StringFog.decrypt("")+LOGGING_ZONE.getBannerCodes().get(placement.getProviderCode())?.providerName+StringFog.decrypt(""))
        LOGGING_ZONE.getZoneUuid(placement.getProviderCode())
        }
        return adapter
    }

    /**
     * True only when nothing is active here and the cache holds no adapters for the zone.
     */
    fun isAdMissing(zoneId: String): Boolean {
        return activeEntries.size == 0 && !MediationAdCache.hasAnyAdapters(zoneId)
    }

    /**
     * Each call stores a fresh UUID for the zone and posts its own timeout message, so repeated
     * calls leave several pending.
     */
    fun scheduleShow(zoneId: String, entity: AdPlacement, adUnit: AdUnitState, adListener: NativeAdListener? = null) {
        val uuid = UUID.randomUUID().toString()
        ZoneIdNormalizer.putZoneUuid(zoneId, uuid)

        logError(adUnit, StringFog.decrypt("")+ LOGGING_ZONE.getFortyFive()+StringFog.decrypt("")+zoneId+"-"+uuid+"]")
        activeEntries.add(entity)
        loading = true
        // The handler is created on the first call and reused afterwards, always bound to the main
        // looper.
        if (handler == null) {
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    // Only what = 1 messages are handled; these are the timeouts posted below.
                    if (msg.what == 1) {
                        val data = msg.obj as AdUnitState.AdInfo2
                        val adNameStr = data.getZoneId() ?: ""
                        // Clears the zone's entry from the shared flag map before reporting the
                        // failure.
                        zoneFlags.remove(data.getZoneId())
                        logInfo(adUnit, StringFog.decrypt("")+ LOGGING_ZONE.getFortyFive()+ StringFog.decrypt("")+adNameStr+" " +data.getZoneId())
                        AdEventTracker4.logEvent(StringFog.decrypt(""),
                            BundleBuilder2.build("", AdEventTracker4, adNameStr,
                                AdEventTracker4.applyAdInfo(
                                    AdEventTracker4.createNativeAdInfo(adNameStr, adUnit), data),StringFog.decrypt("")))
                        // Reports the zone as not ready when the timeout fires before removeAd
                        // cancels it.
                        adListener?.onAdFetchFailed(adNameStr, null, adUnit, AdError.adNotReady)
                    }
                }
            }
        }
        // Delayed message that reports the zone as not ready when it fires
        val msg = Message()
        msg.obj = adUnit.getAdInfo(zoneId)
        msg.what = 1
        // The delay is in milliseconds, and the same value is written to the log line above.
        handler?.sendMessageDelayed(msg, LOGGING_ZONE.getFortyFive())
    }

    /**
     * Cancels the timeout and drops every active placement with this zone id.
     */
    fun removeAd(adUnit: AdUnitState, zoneId: String) {
        val adInfo = adUnit.getAdInfo(zoneId)
        logError(adUnit, StringFog.decrypt("")+adInfo?.getZoneId())
        // Handler matches message obj by reference, so only messages carrying that same AdInfo
        // instance are removed.
        handler?.removeMessages(1, adInfo)
        // The copy-on-write set iterates over a snapshot, so removing during the loop does not
        // disturb iteration.
        activeEntries.forEach {
            if (it.getZoneId() == zoneId) {
                activeEntries.remove(it)
            }
        }
        logError(adUnit, StringFog.decrypt("")+adInfo?.getZoneId()+StringFog.decrypt("")+activeEntries.size)
        // Loading ends only when no zone has an active placement left.
        if (activeEntries.size == 0) {
            loading = false
        }
    }

    fun isLoading(): Boolean {
        return loading
    }

    protected fun isLoadingFlag(): Boolean {
        var retur = loading
        return retur
    }

    fun hasPendingEntries(): Boolean {
        return pendingEntries.size > 0
    }

    protected fun getFetchingFlag(): AtomicBoolean {
        val keys = isFetching
        return keys
    }

    protected fun getComparator(): Comparator<AdPlacement> {
        val arr = comparator
        return arr
    }

    protected fun getHandler(): Handler? {
        return handler
    }

    protected fun getPendingEntries(): LinkedList<AdPlacement> {
        return pendingEntries
    }

    protected fun getActiveEntries(): CopyOnWriteArraySet<AdPlacement> {
        return activeEntries
    }

    protected fun getReadyEntries(): LinkedList<AdPlacement> {
        return readyEntries
    }

    /**
     * Returns null and logs when the pending list is empty.
     */
    fun pollNextEntry(): AdPlacement? {
        if (pendingEntries.size == 0) {
            SdkManager.SdkLogger.logInfo(StringFog.decrypt(""))
            return null
        }
        val entityToDequeue = pendingEntries[0]
        if (pendingEntries.size > 0) {
            SdkManager.SdkLogger.logDebug(StringFog.decrypt("")+pendingEntries[0].getProviderName()+StringFog.decrypt("")+entityToDequeue.getAdUnitId())
        }
        // Removal makes each placement come out once per loadAds call.
        pendingEntries.removeAt(0)
        SdkManager.SdkLogger.logInfo(StringFog.decrypt("")+entityToDequeue
            .getZoneId()+StringFog.decrypt("")+pendingEntries.size)
        // Resets the placement's ad before handing it out.
        entityToDequeue.resetAd()
        return entityToDequeue
    }

    companion object {
        const val STATUS_READY = 1
        const val STATUS_ERROR = 2
        /**
         * Shares the value 1 with STATUS_READY.
         */
        const val STATUS_SUCCESS = 1
        const val STATUS_EMPTY = 0

        /**
         * Companion maps are shared by every manager instance in the process.
         */
        val zoneStates = HashMap<String, Boolean>()
        val zoneFlags = HashMap<String, Boolean>()
        /**
         * Keyed first by one string and then by another, holding controllers across all instances.
         */
        val mediationAdapters = HashMap<String, HashMap<String, NativeAdController>>()
    }
}
