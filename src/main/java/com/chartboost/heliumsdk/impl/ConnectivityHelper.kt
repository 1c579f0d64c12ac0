package com.chartboost.heliumsdk.impl

import android.content.Context
import android.provider.Settings

/** The device's ids for the app's requests and sessions. */
object ConnectivityHelper {
    /** The device id kept in [SettingsStore]. */
    @JvmStatic
    fun getDeviceId(context: Context): String = SettingsStore.getInstance(context).deviceId

    /** The advertising id from Play services, or "" when it can't be had. */
    @JvmStatic
    fun getGaId(context: Context): String =
        try { AdvertisingIdClient.fetchAdvertisingInfo(context).advertisingId ?: "" } catch (e: Exception) { "" }

    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
