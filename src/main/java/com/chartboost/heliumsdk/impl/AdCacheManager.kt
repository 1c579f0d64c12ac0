/*
 * Keeps per-ad-unit configs and load counters in two lazily opened preference stores, and decides
 * whether an ad may load. saveAdConfig writes the raw config, its save time and an id-to-format
 * map into the first store. fetchAdConfigs reads that map back and requests every listed unit
 * again. AdConfigFetchCallback then either refreshes a time or saves the new config. loadAdConfig
 * Base64-decodes and parses a stored config. tryLoadAd runs a chain of gates and reports the first
 * failure to the listener according to loadFrom.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import org.json.JSONObject

/**
 * Manages caching of ad unit configurations and counters.
 */
object AdCacheManager {
    /**
     * SYNCHRONIZED lazy makes the first thread that touches cache run CacheSetupInitializer once,
     * so its attempt-count reset happens on first access only.
     */
    private val cacheLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheSetupInitializer)

    private val cache: Preferences by cacheLazy

    /**
     * This is a separate store with no setup step; it holds load times, request counts and the
     * enabled flag used below.
     */
    private val secondaryCacheLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, CacheFactory)

    private val secondaryCache: Preferences by secondaryCacheLazy

    /**
     * Only a config whose status equals this value passes tryLoadAd; any other status fails with
     * ALL_ERROR.
     */
    private const val defaultFlag: Int = 1

    /**
     * This is compared with whole minutes, so a config saved 30 min 59 s ago gives elapsedMinutes
     * 30 and still counts as valid.
     */
    private const val EXPIRY_MINUTES = 30

    /**
     * Stores the current time in milliseconds in the secondary store, keyed by the ad unit id
     * string.
     */
    fun recordAdUnitTime(adUnitId: String) {
        secondaryCache.putLong("$adUnitId", System.currentTimeMillis())
    }

    fun saveAdConfig(
        adUnitId: String,
        adFormat: SessionHolder,
        originData: String,
        adName: String
    ) {
        // Any exception is caught and printed, so steps that already ran stay written; for
        // example, the raw config may be saved while the id map is not.
        try {
            cache.putString(adUnitId, originData)
            cache.putLong(StringFog.decrypt("") + adUnitId, System.currentTimeMillis())

            val jsonStr = cache.getString(StringFog.decrypt(""), "")
            // The id-to-format map is rewritten whole as JSON; a null string starts an empty map,
            // and saving an existing id replaces its format rather than adding an entry.
            val adUnitIdMap = jsonStr?.let { JsonHelper.parseJsonToStringMap(it).toMutableMap() } ?: mutableMapOf()
            adUnitIdMap[adUnitId] = adFormat.label
            cache.putString(StringFog.decrypt(""), JsonHelper.toJsonString(adUnitIdMap))

            logAdEvent(adUnitId, adFormat, StringFog.decrypt(""), adName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns -1 when no count is stored for the unit.
     */
    fun getRequestCount(adUnitId: String): Int = secondaryCache.getInt(StringFog.decrypt("") + adUnitId, -1)

    // A cached config counts as valid for EXPIRY_MINUTES after it was saved.
    fun isConfigCacheValid(natAd: AdUnitState): Boolean {
        // A missing save time reads as 0 and fails. A config saved 45 minutes ago gives 45 > 30
        // and false, while 10 minutes gives true; every branch logs before returning.
        val adUnitId = natAd.getAdUnitId()
        val savedTime = cache.getLong(StringFog.decrypt("") + adUnitId, 0L)
        val elapsedMinutes = (System.currentTimeMillis() - savedTime) / 60000
        if (savedTime > 0L) {
            if (savedTime > 0L && elapsedMinutes > EXPIRY_MINUTES) {
                logAdEvent(natAd.getAdUnitId(), natAd.getAdFormat(), StringFog.decrypt("") + elapsedMinutes, natAd.getAdUnitName())
                return false
            }
            logAdEvent(natAd.getAdUnitId(), natAd.getAdFormat(), StringFog.decrypt("") + elapsedMinutes, natAd.getAdUnitName())
            return true
        }
        logAdEvent(natAd.getAdUnitId(), natAd.getAdFormat(), StringFog.decrypt(""), natAd.getAdUnitName())
        return false
    }

    /**
     * Joins the optional name, the id, the format and the message into one line sent through
     * SdkManager.logError; a null name adds nothing.
     */
    fun logAdEvent(
        adUnitId: String,
        adFormat: SessionHolder,
        msg: String,
        adUnitName: String? = null
    ) {
        val message = "[${adUnitName ?: ""}$adUnitId${StringFog.decrypt("")}$adFormat$msg"
        SdkManager.logError(message, StringFog.decrypt(""))
    }

    /**
     * A -1 result stays -1 in tryLoadAd, so the elapsed seconds there span roughly the whole epoch
     * and the cooldown passes.
     */
    fun getLastLoadTime(adUnitId: String): Long =
        secondaryCache.getLong(StringFog.decrypt("") + adUnitId, -1)

    /**
     * This is false unless the flag has been stored as true.
     */
    val isCacheEnabled: Boolean
        get() = secondaryCache.getBoolean(StringFog.decrypt(""), false)

    /**
     * Returns null when nothing is stored, or when Base64 decoding, JSON parsing or
     * AdUnitConfig.fromJson throws; those errors go through logAdError.
     */
    fun loadAdConfig(adUnitId: String, adFormat: SessionHolder): AdUnitConfig? {
        logAdEvent(adUnitId, adFormat, StringFog.decrypt(""))
        return try {
            val adUnitConfigStr = cache.getString(adUnitId, "")
            if (adUnitConfigStr.isNullOrEmpty()) {
                logAdEvent(adUnitId, adFormat, StringFog.decrypt(""))
                null
            } else {
                val json = Base64Codec.decode(adUnitConfigStr)
                val jSONObject = JSONObject(json)
                logAdEvent(adUnitId, adFormat, StringFog.decrypt("") + jSONObject)
                AdUnitConfig.fromJson(jSONObject)
            }
        } catch (e: Exception) {
            logAdError(adUnitId, adFormat, StringFog.decrypt("") + e.message)
            e.printStackTrace()
            null
        }
    }

    /**
     * Adds one to the value getRequestCount reads; with no stored count, -1 + 1 writes 0.
     */
    fun incrementRequestCount(adUnitId: String) {
        val nowTimes = secondaryCache.getInt(StringFog.decrypt("") + adUnitId, -1)
        secondaryCache.putInt("$adUnitId", nowTimes + 1)
    }

    /**
     * A loadFrom of -1 reports a display failure, and 0 or 2 a fetch failure. Any other value,
     * such as 1, notifies nobody, although tryLoadAd still returns false.
     */
    private fun notifyLoadFailure(
        natAd: AdUnitState,
        error: ErrorInfo,
        adListener: NativeAdListener,
        loadFrom: Int
    ) {
        when (loadFrom) {
            -1 -> {
                adListener.onAdDisplayFailed("", null, natAd, error)
            }
            0, 2 -> {
                adListener.onAdFetchFailed("", null, natAd, error)
            }
        }
    }

    /**
     * Sends one request per entry of the stored id-to-format map, each with a callback bound to
     * its entry; a null string sends nothing.
     */
    fun fetchAdConfigs(coreSdk: SdkManager, sdkKey: String, context: Context) {
        val cachedListStr = cache.getString(StringFog.decrypt(""), "")
        val adUnitIdMap = cachedListStr?.let { JsonHelper.parseJsonToStringMap(it) }
        adUnitIdMap?.forEach { entry ->
            val params = AdRequestParams(sdkKey, entry.key, entry.value)
            params.applyUserChannelMap(coreSdk.getExtras())

            NetworkRequester.request(
                StringFog.decrypt(""),
                params,
                AdUnitConfig::class.java,
                AdConfigFetchCallback(context, entry)
            )
        }
    }

    /**
     * Gates run in order: network, config present, status, cooldown, request cap. The first
     * failure notifies the listener and returns false. This method records no load time and bumps
     * no count itself.
     */
    fun tryLoadAd(natAd: AdUnitState, adListener: NativeAdListener, loadFrom: Int): Boolean {
        if (!NetworkUtils2.isConnected(SdkManager.appContext)) {
            notifyLoadFailure(natAd, LoadErrors.NO_NETWORK, adListener, loadFrom)
            return false
        }

        val adUnitId = natAd.getAdUnitId()
        val adFormat = natAd.getAdFormat()

        val adConfig = natAd.getConfigEntity()
        if (adConfig == null) {
            notifyLoadFailure(natAd, LoadErrors.ADCFG_ERROR, adListener, loadFrom)
            return false
        }

        val ad = adConfig.adUnitConfigs
        if (adConfig.status != defaultFlag) {
            // Only the display path (-1) sends a tracking event for a disabled config; the fetch
            // paths only notify.
            if (loadFrom == -1) {
                AdEventTracker4.logEvent(
                    StringFog.decrypt(""),
                    BundleBuilder2.build(
                        "",
                        AdEventTracker4,
                        adUnitId,
                        AdEventTracker4.createNativeAdInfo("", natAd)
                            .putInt(StringFog.decrypt(""), LoadErrors.ALL_ERROR.errorCode)
                            .putString(StringFog.decrypt(""), LoadErrors.ALL_ERROR.errorMsg),
                        StringFog.decrypt("")
                    )
                )
            }
            notifyLoadFailure(natAd, LoadErrors.ALL_ERROR, adListener, loadFrom)
            return false
        }

        logAdEvent(adUnitId, adFormat, "${StringFog.decrypt("")}${adConfig.status == 1}", adConfig.name)
        val lastLoadTime = getLastLoadTime(adUnitId)
        // When the stored time is positive and TimeUtils.isDateAfter holds for it, the unit's
        // stored time and count are cleared, so both the cooldown and the cap start fresh.
        val finalLoadTime = if (lastLoadTime > 0L && TimeUtils.isDateAfter(lastLoadTime)) {
            SdkManager.logDebug(StringFog.decrypt(""))
            secondaryCache.putLong(StringFog.decrypt("") + adUnitId, 0L)
            secondaryCache.putInt(StringFog.decrypt("") + adUnitId, 0)
            0L
        } else lastLoadTime

        val adcInterval = ad.reqCdT
        val lastLoadText = if (finalLoadTime > 0L) {
            val pattern = StringFog.decrypt("")
            TimeUtils.formatDate(TimeUtils.parseMillisToDate(finalLoadTime, pattern), pattern)
        } else StringFog.decrypt("")
        logAdEvent(
            adUnitId,
            adFormat,
            "${StringFog.decrypt("")}$lastLoadText${StringFog.decrypt("")}$adcInterval",
            adConfig.name
        )

        // Whole seconds since the last load are compared with reqCdT. With a last load 20 s ago
        // and a reqCdT of 60, this fails with ADCTI_ERROR; a null reqCdT counts as 0.
        val loadIntervalSeconds = (System.currentTimeMillis() - finalLoadTime) / 1000
        if (loadIntervalSeconds < (adcInterval ?: 0)) {
            logAdError(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
            notifyLoadFailure(natAd, LoadErrors.ADCTI_ERROR, adListener, loadFrom)
            return false
        } else {
            if (adcInterval != null && adcInterval > 0) {
                logAdEvent(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
            } else {
                logAdEvent(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
            }
        }

        // The cap check is strict and a null reqMaxT means 999. A count of 5 with a reqMaxT of 5
        // passes, 6 fails with CCTL_ERROR, and -1 passes any cap of zero or more.
        val reqCount = getRequestCount(adUnitId)
        val maxRequestCount = ad.reqMaxT
        logAdEvent(adUnitId, adFormat, "$reqCount${StringFog.decrypt("")}${ad.reqMaxT}", adConfig.name)
        if (reqCount > (maxRequestCount ?: 999)) {
            logAdError(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
            notifyLoadFailure(natAd, LoadErrors.CCTL_ERROR, adListener, loadFrom)
            return false
        } else if (ad.reqMaxT != null && ad.reqMaxT!! > 0) {
            logAdEvent(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
        } else {
            logAdEvent(adUnitId, adFormat, StringFog.decrypt(""), adConfig.name)
        }
        return true
    }

    /**
     * Uses the same message format as logAdEvent, but sends it through SdkManager.logDebug.
     */
    fun logAdError(
        adUnitId: String,
        adFormat: SessionHolder,
        msg: String,
        adUnitName: String? = null
    ) {
        val message = "[${adUnitName ?: ""}$adUnitId${StringFog.decrypt("")}$adFormat$msg"
        SdkManager.logDebug(message, StringFog.decrypt(""))
    }

    /**
     * Keeps the id-to-format entry it was built for, so each response is stored under that unit.
     */
    class AdConfigFetchCallback(
        context: Context,
        private val entry: Map.Entry<String, String>
    ) : NetworkRequester.ApiCallback<AdUnitConfig>(context) {
        override fun onSuccess(resultData: AdUnitConfig, originData: String, reqEtag: String) {
            // A non-empty stored etag equal to the response's etag means only a time is refreshed
            // for the unit; otherwise the full config is saved.
            val etag = AdPrefs.getEtag(cache, entry.key)
            if (!TextUtils.isEmpty(etag) && reqEtag == etag) {
                cache.putLong(StringFog.decrypt("") + entry.key, System.currentTimeMillis())
            } else {
                saveAdConfig(entry.key, SessionHolder.fromValue(entry.value), originData, resultData.name)
            }
            logAdEvent(entry.key, SessionHolder.fromValue(entry.value), StringFog.decrypt(""))
        }

        /**
         * Errors are only logged, and any config stored earlier is left as it was.
         */
        override fun onError(error: ErrorInfo) {
            logAdEvent(entry.key, SessionHolder.fromValue(entry.value), StringFog.decrypt("") + error)
        }
    }

    /**
     * Opens the first preferences file and sets its attempt count to 0; the lazy holder runs this
     * only on first access.
     */
    private object CacheSetupInitializer : Function0<Preferences> {
        override fun invoke(): Preferences {
            val sharedPreferences = SharedPrefsProvider.getForFile(
                SdkManager.appContext,
                StringFog.decrypt("")
            )

            AdPrefs.setAttemptCount(sharedPreferences, 0)
            return sharedPreferences
        }
    }

    /**
     * Opens the second preferences file with no further setup.
     */
    private object CacheFactory : Function0<Preferences> {
        override fun invoke(): Preferences =
            SharedPrefsProvider.getForFile(
                SdkManager.appContext,
                StringFog.decrypt("")
            )
    }
}
