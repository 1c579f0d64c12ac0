package com.chartboost.heliumsdk.impl

import android.content.Context

/** The notification module's preferences: one file, shared by the bridge, the manager and the notifications. */
object PushPreferences {
    @JvmStatic
    fun getInstance(context: Context): Preferences = SharedPrefsProvider.getForFile(context, "push_notification")
}
