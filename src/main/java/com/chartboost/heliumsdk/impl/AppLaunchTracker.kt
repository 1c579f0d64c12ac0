package com.chartboost.heliumsdk.impl

import android.content.Context
import kotlin.math.abs
import okhttp3.internal.connection.StringFog

/**
 * Tracks application launch count and the elapsed time since the last update.
 */
class AppLaunchTracker {
    
    private var store: Preferences? = null
    private var launchCount = 0
    private var lastUpdateMillis = -1L

    /**
     * Get the latest application launch count.
     * @return the latest application launch count
     */
    fun getLaunchCount() = launchCount

    /**
     * Load the application launch count from the persisted data store and record another launch.
     */
    fun recordLaunch(context: Context) {
        store = SharedPrefsProvider.getForFile(context, StringFog.decrypt(""))

        launchCount = store!!.getInt(StringFog.decrypt(""), 0) + 1
        store!!.putInt(StringFog.decrypt(""), launchCount)

        lastUpdateMillis = System.currentTimeMillis()

        Logger7.log(logTag, String.format(StringFog.decrypt(""), launchCount))
    }

    /**
     * Get the time since the last update, for example, the last time a launch was recorded.
     * @return the time in ms since the last tracker update
     */
    fun getElapsedMillis() = abs(System.currentTimeMillis() - lastUpdateMillis)

    companion object {
        private val logTag = StringFog.decrypt("")

        val instance: AppLaunchTracker by lazy { AppLaunchTracker() }
    }
}
