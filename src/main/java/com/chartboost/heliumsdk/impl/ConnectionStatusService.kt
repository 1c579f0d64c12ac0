package com.chartboost.heliumsdk.impl

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.delay
import java.io.IOException

/** The device's connection, as the VAST loader and its trackers ask for it. */
class ConnectionStatusService(private val context: Context) {
    class Status(val isOffline: Boolean)

    /** The current status, or null when the device can't tell. */
    fun status(): Status? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        @Suppress("DEPRECATION")
        return Status(manager.activeNetworkInfo?.isConnected != true)
    }

    /** Throws when the device is offline, so that no request is tried. */
    fun check() {
        if (status()?.isOffline != false) throw IOException("No connection")
    }

    /** Returns once the device is online, looking again every second. */
    suspend fun awaitConnection() {
        while (status()?.isOffline != false) delay(1000)
    }
}
