/*
 * Holds the mutable state of one ad unit: its ids and names, banner container, format, static map,
 * config, and one ad info record per zone. Callers fill it through the setters. The id and name
 * getters return an empty string while unset, and the format getter returns a default. The flag
 * checks and getConfigValue read fields of configEntity.adUnitConfigs, so their answers change
 * whenever setConfigEntity replaces the config. AdInfo2 records are stored by zone id with
 * putAdInfo and read back with getAdInfo.
 */
package com.chartboost.heliumsdk.impl

import android.os.Bundle
import android.view.ViewGroup

class AdUnitState: AdUnitDescriptor {

    private var adUnitCustomId: String? = null
    private var configEntity: AdUnitConfig? = null
    private var adUnitName: String? = null
    private var bannerContainer: ViewGroup? = null
    private var adFormat: SessionHolder? = null
    private var staticMap: Map<String, Any>? = null
    private var adUnitCustomName: String? = null
    private var adUnitId: String? = null
    /**
     * Keyed by zone id; putting the same zone id again replaces the earlier record, and getAdInfo
     * returns null for a zone never put.
     */
    private val adInfoMap = HashMap<String, AdInfo2>()

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setAdUnitName(adUnitName: String) {
        this.adUnitName = adUnitName
    }

    fun setAdUnitCustomId(adUnitCustomId: String) {
        this.adUnitCustomId = adUnitCustomId
    }

    fun setStaticMap(staticMap: Map<String, Any>) {
        this.staticMap = staticMap
    }

    override fun getAdUnitName(): String {
        // orEmpty keeps the interface contract non-null, so callers get an empty string rather
        // than null before setAdUnitName runs.
        return adUnitName.orEmpty()
    }

    override fun getAdUnitId(): String {
        return adUnitId.orEmpty()
    }

    fun getAdUnitCustomName(): String {
        return adUnitCustomName.orEmpty()
    }

    fun getAdUnitCustomId(): String {
        return adUnitCustomId.orEmpty()
    }

    fun setAdUnitCustomName(adUnitCustomName: String) {
        this.adUnitCustomName = adUnitCustomName
    }

    fun setBannerContainer(view: ViewGroup) {
        bannerContainer = view
    }

    fun getBannerContainer(): ViewGroup? {
        return bannerContainer
    }

    fun setAdFormat(adFormat: SessionHolder) {
        this.adFormat = adFormat
    }

    override fun getAdFormat(): SessionHolder {
        // The default is not stored, so every call made before setAdFormat asks
        // SessionHolder.defaultFormat() again.
        return adFormat ?: SessionHolder.defaultFormat()
    }

    /**
     * Accepts null, which clears the config so all three flag checks return false.
     */
    fun setConfigEntity(configEntity: AdUnitConfig?) {
        this.configEntity = configEntity
    }

    fun getStaticMap(): Map<String, Any>? {
        return staticMap
    }

    fun getConfigEntity(): AdUnitConfig? {
        return configEntity
    }

    fun putAdInfo(zoneId: String, adInfo: AdInfo2) {
        adInfoMap[zoneId] = adInfo
    }

    // Falls back to 1 when no config has been set.
    fun getConfigValue(): Int {
        return configEntity?.adUnitConfigs?.requestParallel ?: 1
    }

    fun getAdInfo(zoneId: String): AdInfo2? {
        return adInfoMap[zoneId]
    }

    fun isFirstFlagEnabled(): Boolean{
        // The safe calls turn a missing config or adUnitConfigs into null, which is not equal to
        // 1, so only a value of exactly 1 gives true.
        return configEntity?.adUnitConfigs?.admobCollapsableSwitch == 1
    }

    fun isSecondFlagEnabled(): Boolean{
        // Reads the same requestParallel field as getConfigValue; with no config, getConfigValue
        // gives 1 while this returns false.
        return configEntity?.adUnitConfigs?.requestParallel == 1
    }
    fun isThirdFlagEnabled(): Boolean{
        return configEntity?.adUnitConfigs?.conReqC == 1
    }

    /**
     * Holds one zone's ad result; every field is private and reached only through the getters and
     * setters below.
     */
    class AdInfo2 (
        private var zoneID: String? = null,
        private var adProviderType: String = "",
        private var adProviderCode: String = "",
        private var adProviderName: String = "",
        private var revenue: Double = 0.0,
        private var bundle: Bundle? = null
    ){
        // The stored revenue is scaled by 1000.
        fun getRevenue(): Double {
            // For example, a stored 2500.0 is returned as 2.5.
            return revenue.div(other = 1000.0)
        }

        fun setZoneId(zoneId: String?) {
            this.zoneID = zoneId
        }

        fun getZoneId(): String? {
            return this.zoneID
        }

        fun setAdProviderType(adProviderType: String) {
            this.adProviderType = adProviderType
        }

        fun getAdProviderType(): String {
            return this.adProviderType
        }

        fun setAdProviderName(adProviderName: String){
            this.adProviderName = adProviderName
        }

        fun getAdProviderName(): String {
            return this.adProviderName
        }

        fun setAdProviderCode(adProviderCode: String) {
            this.adProviderCode = adProviderCode
        }

        fun getAdProviderCode(): String {
            return this.adProviderCode
        }

        fun setExtras(bundle: Bundle?){
            this.bundle = bundle
        }
        fun getExtras(): Bundle? {
            return this.bundle
        }

    }
}
