package com.chartboost.heliumsdk.impl

import android.os.Bundle
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/** Finishes an ad event's bundle with the time since the unit's named event (under a hidden key). */
object BundleBuilder2 {
    fun build(key: String, tracker: AdEventTracker4, adUnitId: String, builder: BundleBuilder, eventName: String): Bundle =
        builder.putLong(StringFog.decrypt(key), tracker.getCappedEventValue(adUnitId, eventName)).bundle
}
