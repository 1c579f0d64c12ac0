/*
 * Holds one placement's bid data (ad unit, provider, price, network JSON) along with a BiddingAd
 * built from those same values. buildAd, setStaticData and getResolvedPayload all act on that one
 * held BiddingAd, so ranking, config and static data pile up on a single object until resetAd
 * replaces it. The zone id and extras bundle are kept on the placement itself and never reach the
 * BiddingAd.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle
import org.json.JSONObject

class AdPlacement(
    private val adUnitId: String,
    private val adUnitName: String,
    private val format: SessionHolder,
    private val providerCode: String,
    private val providerName: String,
    private val providerType: String,
    private val price: Double,
    private val networkJson: JSONObject,
) : Cloneable {

    private var zoneId: String = ""
    private var ad: BiddingAd? = BiddingAd(adUnitId, adUnitName, providerCode, providerName, networkJson)
    private var extras: Bundle? = null

    /**
     * We are returning the format of the bid
     */
    fun getFormat(): SessionHolder {
        return format
    }

    fun buildAd(adRanking: BidPair? = null, config: AdUnitConfig.AdPolicyConfig? = null): BiddingAd {
        // The ad field is never set to null in this class, so every call returns the same held
        // instance. The fallback instance would not be stored back.
        val ad = this.ad ?: BiddingAd(adUnitId, adUnitName, providerCode, providerName, networkJson)
        // A null argument leaves any ranking or config from an earlier call in place; it does not
        // clear it.
        adRanking?.let{ ad.setRanking(it) }
        config?.let{ ad.setConfig(it) }
        return ad
    }

    fun setZoneId(zoneidStr: String) {
        zoneId = zoneidStr
    }

    fun getZoneId(): String {
        return zoneId
    }

    fun setStaticData(staticMap: Map<String, Any>?) {
        // Calls buildAd with no arguments only to reach the held ad. resolvePayload reads this
        // static data later.
        buildAd().setStaticData(staticMap)
    }

    fun setExtras(bundle: Bundle) {
        extras = bundle
    }

    fun getResolvedPayload(): String {
        return ad!!.resolvePayload()
    }

    fun resetAd(): Boolean {
        // A fresh instance drops any ranking, config and static data set before. The method always
        // returns true.
        ad = BiddingAd(adUnitId, adUnitName, providerCode, providerName, networkJson)
        return true
    }

    fun getProviderName(): String {
        return providerName
    }

    fun getExtras(): Bundle? {
        return extras
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    fun getAdUnitId(): String {
        return adUnitId;
    }

    fun getProviderCode(): String {
        return providerCode;
    }

    fun getNetworkJson(): JSONObject {
        return networkJson;
    }

    fun getPrice(): Double {
        return price;
    }

    fun getProviderType(): String {
        return providerType;
    }

    fun getAdUnitName(): String {
        return adUnitName;
    }
}
