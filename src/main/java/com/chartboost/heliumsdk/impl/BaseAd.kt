/*
 * Logs analytics events for one ad unit and picks which Context callers should use. Each event
 * method recomputes, on every call, whether MediationAdCache holds any adapters for adUnitId. It
 * builds an event bundle from AdEventTracker4.createBasicAdUnitInfo with the adFormat holder,
 * stores that flag in it as 1 or 0, and passes the bundle to AdEventTracker4.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog

abstract class BaseAd(
    private val context: Context,
    val adUnitId: String,
    private val adFormat: SessionHolder
) {

    fun getContext(): Context {
        val activity: Activity? = SdkContext.getInstance(context).getActivity()
        // Prefers the current Activity from SdkContext and falls back to the constructor context
        // when it is null.
        return activity ?: context
    }

    /**
     * staticMap is passed along with the bundle unchanged and may be null.
     */
    fun sendStaticEvent(staticMap: Map<String, Any>?) {
        val isMediates = MediationAdCache.hasAnyAdapters(adUnitId)
        val event =
            AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(StringFog.decrypt(""), if (isMediates) 1 else 0)
                .bundle
        AdEventTracker4.logEvent(StringFog.decrypt(""), event, staticMap)
    }

    /**
     * Logs an impression event with the adapter flag put into the bundle twice, then returns the
     * same flag so the caller can branch on it.
     */
    fun reportAndCheck(): Boolean {
        val isMediates = MediationAdCache.hasAnyAdapters(adUnitId)
        val event =
            AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(StringFog.decrypt(""), if (isMediates) 1 else 0)
                .putInt(StringFog.decrypt(""), if (isMediates) 1 else 0)
                .bundle

        AdEventTracker4
            .logImpressionEvent(StringFog.decrypt(""), event)

        return isMediates
    }

    fun sendStaticEventAlt(staticMap: Map<String, Any>?) {
        val isMediates = MediationAdCache.hasAnyAdapters(adUnitId)
        val event =
            AdEventTracker4.createBasicAdUnitInfo(adUnitId, adFormat)
                .putInt(StringFog.decrypt(""), if (isMediates) 1 else 0)
                .bundle
        AdEventTracker4.logEvent(StringFog.decrypt(""), event, staticMap)
    }

    fun logAdIdentifier() {
        // Uses the runtime subclass name, so each subclass identifies itself in the log alongside
        // the adFormat label.
        Logger2.log(StringFog.decrypt(""), "[" + javaClass.simpleName + '-' + adFormat.label + StringFog.decrypt(""))
    }
}
