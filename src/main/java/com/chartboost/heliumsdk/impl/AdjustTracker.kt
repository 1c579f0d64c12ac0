package com.chartboost.heliumsdk.impl

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/** Turns the revenue events' parameters into Adjust events and tracks them. */
object AdjustTracker {
    /** An event (its token is hidden) carrying the bundle's values as callback parameters. */
    fun convertToParams(bundle: Bundle): AdjustEvent {
        val event = AdjustEvent(StringFog.decrypt(""))
        for (key in bundle.keySet()) {
            event.addCallbackParameter(key, bundle.get(key).toString())
        }
        return event
    }

    /** A revenue event (its token and the keys it reads are hidden) with the value and currency of the bundle. */
    fun convertValueParams(bundle: Bundle): AdjustEvent {
        val event = AdjustEvent(StringFog.decrypt(""))
        event.setRevenue(bundle.getDouble(StringFog.decrypt("")), bundle.getString(StringFog.decrypt("")))
        return event
    }

    fun sendEvent(event: AdjustEvent) {
        Adjust.trackEvent(event)
    }
}
