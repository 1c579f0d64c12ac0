/*
 * Wraps one network's bid JSON. At construction it reads a payload, a price and a flag, using keys
 * from StringFog.decrypt, and falls back to "", 0.0 and false when a key is missing.
 * resolvePayload may copy a static value into the bundle. For one provider code it asks
 * AdSourceManager to map the payload to a different id. A ranking (BidPair) and a policy config
 * are attached after construction, and the ranking getters return its secondPrice and
 * secondBidder.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import java.math.BigDecimal
import org.json.JSONObject

/**
 * BiddingAd is a class that handles the data of the bidding ad.
 */
class BiddingAd(
    override val adUnitId: String,
    override val adUnitName: String,
    private val adProviderCode: String,
    private val adProviderName: String,
    dataJSONObject: JSONObject,
) : AdUnitInfo, InitParameters {

    /**
     * This bundle is what extras returns, and resolvePayload may add the static value to it.
     */
    private var bundle: Bundle? = BundleConverter.toBundle(dataJSONObject)
    private var payload: String? = dataJSONObject.optString(StringFog.decrypt(""), "")
    private var price: Double? = dataJSONObject.optDouble(StringFog.decrypt(""), 0.0)
    private var enabled: Boolean? = dataJSONObject.optBoolean(StringFog.decrypt(""), false)
    private var config: AdUnitConfig.AdPolicyConfig? = null
    private var staticData: Map<String,Any>? = null
    private var ranking: BidPair? = null

    /**
     * Returns the payload; for a matching provider code it is first resolved through the ad source manager.
     */
    fun resolvePayload(): String {
        // toString lets the static value be of any type. With no map or no entry, the bundle stays
        // unchanged.
        val staticValue: String? = staticData?.get(StringFog.decrypt(""))?.toString()
        staticValue?.let { bundle?.putString(StringFog.decrypt(""), it) }
        // Resolution runs only for the matching provider code and a non-empty payload; in every
        // other case the raw payload is returned.
        if (adProviderCode == StringFog.decrypt("") && !payload.isNullOrEmpty()) {
            val sdkManager = SdkManager.SdkLogger
            sdkManager.logDebug("[${adUnitId}" + StringFog.decrypt(""))
            val resolvedId: String? = payload?.let {
                AdSourceManager.getInstance().resolveAdUnitId(adUnitId, it)
            }
            // A null or empty resolved id falls through to the raw payload. Otherwise the resolved
            // id is returned, and the log line differs only by whether it equals the payload.
            if (!resolvedId.isNullOrEmpty()) {
                if (TextUtils.equals(payload, resolvedId)) {
                    sdkManager.logDebug("[${adUnitId}" + StringFog.decrypt("") + payload)
                } else {
                    sdkManager.logDebug("[${adUnitId}" + "" + resolvedId)
                }
                return resolvedId
            }
        }
        return payload ?: ""
    }

    fun getPrice(): Double {
        return price ?: 0.0
    }

    fun getPriceDivided(): Double {
        try {
            // Building the BigDecimal from toString keeps the price as printed, so 0.1 stays 0.1.
            // A divide with no scale throws on a non-terminating quotient, and any exception is
            // logged and gives 0.0.
            var num: BigDecimal = BigDecimal(getPrice().toString())
            val price = num.divide(BigDecimal(StringFog.decrypt(""))).toDouble()
            return price
        } catch (e: Exception) {
            SdkManager.logError("[$adUnitId" + StringFog.decrypt("") + e.message)
            e.printStackTrace()
            return 0.0
        }
    }

    fun getPriceValue(): Double {
        return getPrice()
    }

    fun setConfig(config: AdUnitConfig.AdPolicyConfig) {
        this.config = config
    }

    /**
     * The error property returns the policy config set by setConfig.
     */
    override val error: AdUnitConfig.AdPolicyConfig?
        get() = config

    fun setStaticData(staticMap: Map<String,Any>?) {
        staticData = staticMap
    }

    fun setRanking(adRanking: BidPair) {
        ranking = adRanking
    }

    fun getRankingScore(): Double? {
        return ranking?.secondPrice
    }

    fun getRankingScoreMs(): Double {
        // Scales secondPrice by 1000, so 2.5 gives 2500.0. A ranking must be set first, or the !!
        // throws.
        return ranking?.secondPrice!! * 1000
    }

    fun getAdProviderName(): String {
       return adProviderName
    }

    /**
     * When bundle is null, each access returns a new empty Bundle, so writes to it are not kept.
     */
    override val extras: Bundle
        get() = bundle ?: Bundle()

    /**
     * The flag read from the JSON, or false when the key was missing.
     */
    override val isRewarded: Boolean
        get() = enabled ?: false

    fun getRankingId(): String? {
        return ranking?.secondBidder
    }
}
