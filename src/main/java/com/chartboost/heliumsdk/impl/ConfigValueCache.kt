/*
 * Reads numeric config values. The backing config store is reloaded at most once per 30-second
 * window, and null is returned when a boolean switch in the store is off or the value cannot be
 * parsed.
 */
package com.chartboost.heliumsdk.impl

import com.bytedance.sdk.openadsdk.core.cache.StringFog

object ConfigValueCache {

    private val CACHE_TTL_MS = 30_000L // 30秒缓存

    /**
     * Starts at 0, so the first getDoubleValue call always reloads.
     */
    private var lastFetchTime = 0L

    fun getCacheTtl() = CACHE_TTL_MS

    fun setLastFetchTime(lastFetchTime : Long) {
        this.lastFetchTime = lastFetchTime
    }
    fun getLastFetchTime() = lastFetchTime

    fun getDoubleValue(key: String): Double? {
        // The timestamp is set before the reload, so calls in the next 30000 ms skip reloading
        // even if this reload throws.
        if (System.currentTimeMillis() - lastFetchTime > CACHE_TTL_MS) {
            this.lastFetchTime = System.currentTimeMillis()
            DataStore.instance.init(SdkManager.appContext)
            ConfigStore3.reload()
            SdkManager.logInfo(msg = "" + key + "", tag = StringFog.decrypt(""))
        }
        val isLogEnable = ConfigStore3.getBoolean(StringFog.decrypt(""))
        if(!isLogEnable) {
            SdkManager.logInfo(msg = "" + key + "", tag = StringFog.decrypt(""))
            return null
        }
        val config : String? = ConfigStore3.getInstance().getString(key)?.replace(StringFog.decrypt(""), StringFog.decrypt(""))
        SdkManager.logInfo(msg = StringFog.decrypt("")+key+"="+config+"]", tag = StringFog.decrypt(""))
        // 这里做下 try catch
        var value: Double? = null
        try {
            // A missing key makes config null, so the !! throws; the catch turns that into null,
            // just as it does for a non-numeric string.
            value = config!!.trim().toDouble()
        } catch (e: Exception) {
        }

        return value
    }
}
