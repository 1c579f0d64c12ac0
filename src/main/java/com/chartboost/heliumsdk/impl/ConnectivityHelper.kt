package com.chartboost.heliumsdk.impl

import android.content.Context
import android.provider.Settings

/** The device's ids for the app's requests and sessions. */
object ConnectivityHelper {
    /** The device id kept in [SettingsStore]. */
    @JvmStatic
    fun getDeviceId(context: Context): String = SettingsStore.getInstance(context).deviceId

    @JvmStatic
    fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
