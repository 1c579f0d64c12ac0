package com.chartboost.heliumsdk.impl

import android.util.Log

/** Warnings about states that should not occur, to the log. */
object DebugLog {
    @JvmStatic
    fun warn(message: String) {
        Log.w("DebugLog", message)
    }
}
