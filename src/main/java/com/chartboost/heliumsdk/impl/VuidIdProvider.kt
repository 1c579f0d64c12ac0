package com.chartboost.heliumsdk.impl

import android.provider.Settings

/**
 * The vuid login's addresses and ids. The addresses are not in the tree: they come from the system
 * properties "vuid.login.url" and "vuid.refresh.url" (empty when unset).
 */
object VuidIdProvider {
    val loginUrl: String
        get() = System.getProperty("vuid.login.url", "")

    val refreshUrl: String
        get() = System.getProperty("vuid.refresh.url", "")

    /** The device's Android id, the id the login names the device by. */
    fun getWuid(): String {
        val resolver = HeliumSdkManager.getApplication().contentResolver
        return Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /** The advertising id that AdvertisingIdFetcher found, or "" before it answered. */
    fun getAdId(): String = AdvertisingIdFetcher.advertisingInfo?.advertisingId ?: ""
}
