/*
 * Wraps an AdLoader2 for one ad unit under the INTERSTITIAL session type. Construction logs an
 * error when the unit id is empty. refresh initializes the loader, while addListener and show
 * forward to that same loader.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.core.cache.StringFog

class AdLoaderWrapper(context: Context, unitId: String) :
    BaseAd(context, unitId, SessionHolder.INTERSTITIAL) {

    init {
        if (TextUtils.isEmpty(adUnitId)) {
            SdkManager.SdkLogger.logError(
                StringFog.decrypt("")
            )
        }
    }

    /**
     * The loader is built on first use under a lock, so refresh, addListener and show all reach
     * one AdLoader2 instance.
     */
    private val loader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AdLoader2(
            adUnitId,
            SessionHolder.INTERSTITIAL,
            javaClass.simpleName, SdkContext.getInstance(context).getSdkManager()
        )
    }

    fun refresh() {
        logAdIdentifier()
        loader.initialize(getContext())
    }

    fun addListener(listener: NativeAdListener2) {
        loader.addListener(SessionHolder.INTERSTITIAL, listener)
    }

    /**
     * The extra map is passed on only when it is non-null; otherwise the showAd overload without a
     * map is used.
     */
    fun show(staticMap: Map<String, Any>?): Boolean =
        if (staticMap != null)
            loader.showAd(getContext(), staticMap)
        else
            loader.showAd(getContext())
}
