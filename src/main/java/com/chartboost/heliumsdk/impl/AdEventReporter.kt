package com.chartboost.heliumsdk.impl

import android.net.Uri
import android.os.Build
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import com.safedk.android.internal.partials.ChartboostNetworkBridge
import java.util.Locale
import kotlin.math.pow
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

object AdEventReporter {
    /**
     * Report base parameter keys
     */
    // Header key
    private val headerKey = StringFog.decrypt("")
    private val headerValue = StringFog.decrypt("")

    // Creative id of the ad
    private val creativeIdKey = StringFog.decrypt("")
    // Platform of device
    private val platformKey = StringFog.decrypt("")
    // Type of ad
    private val adTypeKey = StringFog.decrypt("")
    // Unique user id
    private val userIdKey = StringFog.decrypt("")
    // Currency type
    private val currencyKey = StringFog.decrypt("")
    // Revenue value scaled by 10^8
    private val revenueKey = StringFog.decrypt("")
    private val timestampKey = StringFog.decrypt("")
    // SDK Version
    private val sdkVersionKey = StringFog.decrypt("")
    // brand
    private val brandKey = StringFog.decrypt("")
    private var deviceBrand = Uri.encode(Build.BRAND)
    // model
    private val modelKey = StringFog.decrypt("")
    private var deviceModel = Uri.encode(Build.MODEL)
    // adSourceName
    private val adSourceKey = StringFog.decrypt("")
    // Package name
    private val packageNameKey = StringFog.decrypt("")

    /**
     * Report base parameter values
     */
    // Currency of ads
    private val revenueCurrency = StringFog.decrypt("")
    private val sdkVersion = StringFog.decrypt("")

    lateinit var configStore: PreferenceStore
    private var enabled = true
    private var initialized = false

    private fun ensureInitialized() {
        if (!initialized) {
            configStore = SharedPrefsProvider.getForFile(
                AppContextHolder2.getInstance().getContext(),
                StringFog.decrypt("")
            )
            enabled = configStore.getString(StringFog.decrypt(""), StringFog.decrypt("")) == StringFog.decrypt("")
            initialized = true
        }
    }


    /**
     * Set whether to open ad report
     */
    fun setEnabled(canDoRequest: Boolean) {
        ensureInitialized()
        configStore.putString(
            StringFog.decrypt(""),
            if (canDoRequest) StringFog.decrypt("") else StringFog.decrypt("")
        )
        enabled = canDoRequest
    }


    /**
     * Analysis events structure
     *
     * @param creativeId Creative id of the ad
     * @param adType Type of ad
     * @param adSourceName adSource name
     *
     * @return HashMap
     */
    fun buildParams(creativeId: String, adType: String, adSourceName: String): HashMap<String, Any> {
        ensureInitialized()

        val result = HashMap<String, Any>()
        result[creativeIdKey] = creativeId
        result[platformKey] = DeviceInfoProvider.getInstance().platformName().lowercase(
            Locale.ROOT)

        result[adTypeKey] = adType
        result[userIdKey] = DeviceInfoProvider.getInstance().getUserId(
            AppContextHolder2.getInstance().getContext()
        )
        result[timestampKey] = System.currentTimeMillis() / 1000L
        result[sdkVersionKey] = sdkVersion
        result[brandKey] = deviceBrand
        result[modelKey] = deviceModel
        result[adSourceKey] = Uri.encode(adSourceName)
        result[packageNameKey] = AppContextHolder2.getInstance().getContext().packageName

        return result
    }

    /**
     * Unit conversion
     * Scales the revenue by 10^8, e.g. 1.11 => 111000000
     */
    private fun parseRevenue(revenue: String): Long {
        var result = 0L
        try {
            result = (revenue.toDouble() * (10.0.pow(8))).toLong()
        } catch (e: Exception) {
            // do nothing in case of parse error
        }

        return result
    }

    /**
     * Report revenue
     *
     * @param adAdapterName ad adapter name
     * @param hashMap Analysis events structure
     * @param revenue Revenue of ads
     */
    fun trackRevenue(
        adAdapterName: String,
        hashMap: HashMap<String, Any>,
        revenue: String
    ) {
        ensureInitialized()

        if (!enabled) {
            Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))
            return
        }

        hashMap[currencyKey] = revenueCurrency
        hashMap[revenueKey] = parseRevenue(revenue)

        sendTrackingRequest(StringFog.decrypt(""), hashMap, adAdapterName)
    }

    /**
     * Report event
     *
     * @param adAdapterName ad adapter name
     * @param hashMap Analysis events structure
     */
    fun trackEvent(
        adAdapterName: String,
        hashMap: HashMap<String, Any>
    ) {
        ensureInitialized()

        if (!enabled) {
            Logger7.log(StringFog.decrypt(""), StringFog.decrypt(""))
            return
        }

        hashMap[currencyKey] = defaultCurrency

        sendTrackingRequest(StringFog.decrypt(""), hashMap, adAdapterName)
    }

    /**
     * Build then Report an event with ad mediation name
     */
    private fun sendTrackingRequest(eventName: String, hashMap: HashMap<String, Any>, adAdapterName: String) {
        val urlWithParams = StringFog.decrypt("") + toQueryString(hashMap)
        Logger7.log(
            StringFog.decrypt(""),
            StringAppender.appendDecrypted("", StringBuilder().append(adAdapterName), eventName)
                .append(StringFog.decrypt("")).append(urlWithParams).toString()
        )

        val request = Request.Builder()
            .url(urlWithParams)
            .headers(
                Headers.Builder().add(headerKey, headerValue).build()
            )
            .get().build()

        ChartboostNetworkBridge.okhttp3CallEnqueue(httpClient.newCall(request), TrackingCallback(adAdapterName, eventName))
    }

    /**
     * Assemble parameter into string like: key1=value1&key2=value2&...
     */
    private fun toQueryString(hashMap: HashMap<String, Any>): String {
        val sb = StringBuffer()

        for (key in hashMap.keys) {
            sb.append("$key=${hashMap[key]}&")
        }

        sb.deleteCharAt(sb.lastIndex)
        return sb.toString()
    }

    // Currency for trackEvent
    private val defaultCurrency = StringFog.decrypt("")

    private val httpClient = OkHttpClient.Builder().build()
}
