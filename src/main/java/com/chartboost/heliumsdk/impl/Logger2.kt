package com.chartboost.heliumsdk.impl

import android.util.Log

/** Static logger of the bridge, config and tracking code: it writes to logcat only while debug is on. */
object Logger2 {
    private const val TAG = "Logger2"

    @JvmField
    var isDebug = false

    @JvmStatic
    fun isDebugEnabled(): Boolean = isDebug

    @JvmStatic
    fun setDebugEnabled(enabled: Boolean) {
        isDebug = enabled
    }

    @JvmStatic
    fun log(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun log(tag: String, msg: String?) {
        if (isDebug) Log.d(tag, msg ?: "")
    }

    @JvmStatic
    fun debug(tag: String, msg: String?) = log(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String?) {
        if (isDebug) Log.i(tag, msg ?: "")
    }

    @JvmStatic
    fun error(tag: String, msg: String?) {
        if (isDebug) Log.e(tag, msg ?: "")
    }
}
