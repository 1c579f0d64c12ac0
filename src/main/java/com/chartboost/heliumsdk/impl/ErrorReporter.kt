package com.chartboost.heliumsdk.impl

import android.util.Log

/**
 * The vuid SDK's log: errors and reported throwables always go to the log, plain messages only
 * while the SDK's debug log is on.
 */
object ErrorReporter {
    private const val TAG = "vuid"

    @JvmField
    var isSDKDebugLog = false

    @JvmStatic
    fun report(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun log(message: String?) {
        if (isSDKDebugLog) {
            Log.d(TAG, message ?: "")
        }
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "")
    }
}
