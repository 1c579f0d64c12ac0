/*
 * Base for ad components. It records, per zone id, when an ad was last shown, and gives subclasses
 * shared helpers for tag-prefixed logging, the app context and the app icon. Callers record a show
 * with markShown and check it with isRecentlyShown, so both calls must use the same zone id.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.content.pm.PackageManager

abstract class AbstractAdComponent(natAdSdk: SdkContext) : InitListener {
    private val tag: String = this.javaClass.simpleName
    private val logger: SdkManager = natAdSdk.getSdkManager()
    private val sdk: SdkContext = natAdSdk
    /**
     * Five minutes, that is 5 * 60 * 1000 = 300000 ms.
     */
    private val intervalMillis: Long = 5 * 60 * 1000

    private val shownTimes: HashMap<String, Long> = HashMap()

    fun markShown(zoneId: String) {
        this.shownTimes[zoneId] = System.currentTimeMillis()
    }

    fun getIntervalMillis(): Long = intervalMillis

    fun getTag(): String {
        return this.tag
    }

    /**
     * Returns false whenever showing is false. For an id never passed to markShown, the fallback
     * is the current time, so the difference is near 0 and the result is true. With a mark 200000
     * ms ago the result is true; with one 400000 ms ago it is false.
     */
    fun isRecentlyShown(zoneId: String, showing: Boolean): Boolean {

        return showing && System.currentTimeMillis() - (shownTimes[zoneId]
            ?: System.currentTimeMillis()) < intervalMillis
    }

    fun getSdk(): SdkContext {
        return this.sdk
    }

    fun logDebug(msg: String) {
        SdkManager.logError("【${tag}】$msg")
    }

    fun logWarning(msg: String) {
        SdkManager.logInfo("【${tag}】$msg")
    }

    fun getContext(): Context {
        return SdkManager.appContext
    }

    /**
     * Returns 0 when the application info lookup throws, after printing the stack trace.
     */
    fun getAppIconResId(context: Context): Int {
        val packageManager: PackageManager = context.packageManager
        var iconResId = 0
        try {
            val pInfo = packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
            iconResId = pInfo.icon
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return iconResId
    }

}
