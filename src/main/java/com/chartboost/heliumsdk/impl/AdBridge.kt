package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.core.cache.R
import com.bytedance.sdk.openadsdk.core.cache.StringFog

/**
 * Bridge module of the ad layer: the game's ad calls and the native layout id that
 * NativeAdLoader3 asks the router for come here. The game names an ad by its unit id (the string)
 * and its reports come back to the game's bridge with the game's int. One ad object per unit id:
 * the public objects for interstitial, banner and native, their AdLoader2 for rewarded and app-open.
 */
class AdBridge : EventTracker, ActivityCallbacks {
    private val interstitials = HashMap<String, AdLoaderWrapper>()
    private val banners = HashMap<String, BannerAdController>()
    private val natives = HashMap<String, NativeAdLoader2>()
    private val loaders = HashMap<String, AdLoader2>()

    private fun context(): Context =
        BridgeRouter.instance.currentActivity ?: AppContextHolder2.getInstance().getContext()

    private fun interstitial(unitId: String, position: Int) = interstitials.getOrPut(unitId) {
        AdLoaderWrapper(context(), unitId).also { it.addListener(PositionedNativeAdListener(position)) }
    }

    private fun banner(unitId: String, position: Int) = banners.getOrPut(unitId) {
        BannerAdController(context(), unitId).also { it.setListener(PositionedNativeAdListener(position)) }
    }

    private fun native(unitId: String, position: Int) = natives.getOrPut(unitId) {
        NativeAdLoader2(context(), unitId).also { it.setListener(NativeAdListenerImpl(position)) }
    }

    /** Rewarded and app-open have no public object: the loader that the public objects use below them. */
    private fun loader(unitId: String, adFormat: SessionHolder, position: Int) = loaders.getOrPut(unitId) {
        AdLoader2(unitId, adFormat, javaClass.simpleName, SdkContext.getInstance(context()).getSdkManager())
            .also { it.addListener(adFormat, PositionedNativeAdListener(position)) }
    }

    /** The banner shows in the content view of its own activity (`BaseAd.getContext`). */
    private fun bannerContainer(banner: BannerAdController): ViewGroup? =
        (banner.getContext() as? Activity)?.findViewById(android.R.id.content)

    /**
     * Loads the ad of the unit id.
     */
    override fun doAction(key: String, int: Int, isDo: Boolean, str: String?) {
        val unitId = str ?: ""
        when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> interstitial(unitId, int).refresh()
            key.equals(StringFog.decrypt(""), ignoreCase = true) ->
                loader(unitId, SessionHolder.REWARDED, int).load(context())
            key.equals(StringFog.decrypt(""), ignoreCase = true) ->
                loader(unitId, SessionHolder.APPOPEN, int).initialize(context())
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> banner(unitId, int).loadAd()
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> native(unitId, int).load()
        }
    }

    /**
     * Shows the ad of the unit id: true when a cached ad went to show.
     */
    override fun jump(key: String, str: String?, int: Int): Boolean? {
        val unitId = str ?: ""
        return when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> interstitial(unitId, int).show(null)
            key.equals(StringFog.decrypt(""), ignoreCase = true) ->
                loader(unitId, SessionHolder.REWARDED, int).showAd(context())
            key.equals(StringFog.decrypt(""), ignoreCase = true) ->
                loader(unitId, SessionHolder.APPOPEN, int).showAd(context())
            key.equals(StringFog.decrypt(""), ignoreCase = true) ->
                banner(unitId, int).let { ad -> bannerContainer(ad)?.let { ad.showAd(it, null) } ?: false }
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> native(unitId, int).isReady(null)
            else -> null
        }
    }

    /**
     * Whether the unit id has an ad ready.
     */
    override fun isEnabled(key: String, int: Int, str: String?): Boolean? {
        val unitId = str ?: ""
        return when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> interstitial(unitId, int).reportAndCheck()
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> MediationAdCache.hasAnyAdapters(unitId)
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> banner(unitId, int).reportAndCheck()
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> native(unitId, int).reportAndCheck()
            else -> null
        }
    }

    /**
     * The native ad's layout: the one layout holding the native views that the adapters read.
     */
    override fun getInt(key: String, int: Int, str: String?): Int? {
        return when {
            key.equals(StringFog.decrypt(""), ignoreCase = true) -> R.layout.abc_nta_native_ad
            else -> null
        }
    }
}
