package com.chartboost.heliumsdk.impl

/** Athena's logger: writes through [Logger2] under its own tag, so it follows the app's debug switch. */
object SdkLogger2 {
    private const val TAG = "Athena"

    /** The advertising id that the sampling of [PlacementPolicy] hashes; null until one is known. */
    @JvmStatic
    var gaid: String? = null

    /** Turns the app's debug logging on when athena's debug logs were asked for. */
    @JvmStatic
    fun init() {
        if (AthenaConfig.isDebugLogs()) Logger2.setDebugEnabled(true)
    }

    @JvmStatic
    fun isLogEnabled(): Boolean = Logger2.isDebugEnabled()

    fun log(msg: String?) = Logger2.log(TAG, msg)

    fun debug(msg: String?) = Logger2.debug(TAG, msg)

    fun info(msg: String?) = Logger2.info(TAG, msg)

    fun error(msg: String?) = Logger2.error(TAG, msg)
}
