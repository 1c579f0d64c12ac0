/*
 * Reports ad impressions and clicks from MaxAd objects to AdSourceManager, starts the Bigo SDK,
 * and builds a report string about an ad and the device. trackAd and reportAd both go through
 * reportEvent, which maps the ad's network name with mapNetworkName and forwards the event only
 * when that name matches AdSourceManager's primary or secondary source. buildAdReport reads the
 * network name by parsing MaxAd.toString() with parseKeyValues. isRecentlyLoaded is a separate
 * check that needs the same request id and an age under four hours.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig
import java.util.Locale

object AdEventTracker2 {

    /**
     * trackAd and reportAd differ only in the action marker they pass to reportEvent, which picks
     * the shown or clicked path from it.
     */
    fun trackAd(maxAd: MaxAd, adUnitId: String) {
        reportEvent(maxAd, adUnitId, StringFog.decrypt(""))
    }

    fun initBigoSdk(context: Context, bigoId: String) {
        val builder = AdConfig.Builder()
        builder.setAppId(bigoId)
        builder.setDebug(SdkManager.logEnabled)
        val config = builder.build()
        val listener = BigoAdSdk.InitListener {
            // 初始化完成的回调
            onBigoInitialized()
        }
        Logger2.log(StringFog.decrypt(""))
        // Passing the application context keeps the SDK from holding onto a short-lived Activity.
        // The listener calls onBigoInitialized when setup finishes.
        BigoAdSdk.initialize(context.applicationContext, config, listener)
    }

    /**
     * If the start marker is missing, indexOf gives -1 and the +1 makes the slice start at 0. If
     * the end marker is missing, substring throws and the outer catch returns an empty map. A
     * repeated key keeps its last value.
     */
    fun parseKeyValues(maxAdStr: String): Map<String, String> {
        val keyValueMap = HashMap<String, String>()

        try {
            val startIndex = maxAdStr.indexOf(StringFog.decrypt("")) + 1
            val endIndex = maxAdStr.indexOf(StringFog.decrypt(""))
            val keyValueContent = maxAdStr.substring(startIndex, endIndex)

            val keyValuePairs = keyValueContent.split(StringFog.decrypt(""))
            for (pair in keyValuePairs) {
                try {
                    // A pair with no separator has one part, so destructuring throws and the pair
                    // is skipped. Any parts after the second are dropped. Trimming removes every
                    // char up to and including a space, control chars too.
                    val (key, value) = pair.split(StringFog.decrypt("")).map { it.trim { c -> c <= ' ' } }
                    keyValueMap[key] = value
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return keyValueMap
    }

    private fun onBigoInitialized() {
        Logger2.log(StringFog.decrypt(""))
    }

    /**
     * A null maxAd gives an empty network name. A missing key gives null, which StringBuilder
     * writes as "null".
     */
    fun buildAdReport(maxAd: MaxAd?, placementName: String, activity: Activity): String {
        return StringBuilder().apply {
            append(StringFog.decrypt(""))
            append(extractNetworkName(maxAd))
            append("")
            append(placementName)
            append(StringFog.decrypt(""))
            append(PackageUtils.getVersionCode(activity, activity.packageName))
            append(StringFog.decrypt(""))
            append(DeviceInfoProvider.getInstance().getSessionId())
            append(StringFog.decrypt(""))
            append(ConnectivityHelper.getDeviceId(activity.applicationContext))
            append(StringFog.decrypt(""))
            append(NetworkUtils2.getConnectionType(activity.applicationContext))
            append(StringFog.decrypt(""))
            append(NetworkUtils2.getConnectionTypeId(activity.applicationContext))
        }.toString()
    }

    fun reportAd(maxAd: MaxAd, adUnitId: String) {
        reportEvent(maxAd, adUnitId, StringFog.decrypt(""))
    }

    /**
     * An action that matches neither marker does nothing, even for a known source. Any other
     * source is only logged along with the action name.
     */
    private fun reportEvent(maxAd: MaxAd, adUnitId: String, actionName: String) {
        val networkName = maxAd.networkName
        val adSourceName = mapNetworkName(networkName)
        // 上报 Ad 事件给 AdSourceManager
        if (AdSourceManager.primarySource == adSourceName || AdSourceManager.secondarySource == adSourceName) {
            if (actionName == StringFog.decrypt("")) {
                AdSourceManager.getInstance().onAdShown(adUnitId, adSourceName!!)
            } else if (actionName == StringFog.decrypt("")) {
                AdSourceManager.getInstance().onAdClicked(adUnitId, adSourceName!!)
            }
        } else {
            AdSourceManager.log(StringFog.decrypt(""), StringFog.decrypt("") + actionName)
        }
    }

    /**
     * For example, a load at 1,000,000 ms checked at 14,000,000 ms is 13,000,000 ms old, which is
     * under 14,400,000, so the result is true. A different reqId gives false whatever the time.
     */
    fun isRecentlyLoaded(lastLoadTime: Long, lastReqId: String, reqId: String): Boolean {
        if (lastReqId != reqId) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        return (currentTime - lastLoadTime) < 14_400_000L // 4 * 60 * 60 * 1000  4小时的毫秒数
    }

    /**
     * The result is an empty string for a null ad, and null when the parsed map lacks the key.
     */
    fun extractNetworkName(maxAd: MaxAd?): String? {
        if (maxAd == null) {
            return ""
        }

        val keyValueMap = parseKeyValues(maxAd.toString())
        return keyValueMap[StringFog.decrypt("")]
    }

    /**
     * The name is lowercased with the default locale, and null counts as empty. Branches are
     * tested in order, so the first substring match wins. Unmatched names go to
     * NetworkNames.mapName.
     */
    fun mapNetworkName(networkName: String? = null): String? {
        val name = networkName?.lowercase(Locale.getDefault()) ?: ""
        return when {
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name
                    || StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name
                    || StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name
                    || StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            StringFog.decrypt("") in name -> StringFog.decrypt("")
            else -> NetworkNames.mapName(name)
        }
    }

}
