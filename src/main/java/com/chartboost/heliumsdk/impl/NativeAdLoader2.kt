/*
 * Wraps one lazily created AdLoader2 for native ads. load initializes it with the context,
 * setListener registers a native listener on it, and isReady forwards to showAd, passing the map
 * only when it is non-null.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog
import kotlin.LazyThreadSafetyMode

class NativeAdLoader2(context: Context, natAdUnitId: String) : BaseAd(context, natAdUnitId, SessionHolder.NATIVE)  {
    private val adUnitId2: String

    init {
        adUnitId2 = natAdUnitId
        if (TextUtils.isEmpty(adUnitId)) {
            SdkManager.logError(StringFog.decrypt(""))
        }
    }

    /**
     * Built on the first call to load, setListener or isReady; SYNCHRONIZED makes concurrent first
     * calls share a single instance.
     */
    private val adRequest: AdLoader2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdLoader2(
            adUnitId, SessionHolder.NATIVE, javaClass.simpleName,
            SdkContext.getInstance(context).getSdkManager()
        )
    }

    fun load() {
        logAdIdentifier()
        adRequest.initialize(getContext())
    }

    fun setListener(listener: NativeAdListener2) {
        adRequest.addListener(SessionHolder.NATIVE, listener)
    }

    fun isReady(staticMap: Map<String, Any>?): Boolean {
        if (staticMap != null) {
            return adRequest.showAd(getContext(), staticMap)
        }
        return adRequest.showAd(getContext())
    }
}
