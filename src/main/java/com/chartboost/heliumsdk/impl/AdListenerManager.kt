package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog

open class AdListenerManager(
    protected val adUnitId: String,
    protected val adFormat: StatusLabel,
    protected val tagName: String,
    protected val coreSdk: SdkManager
) {
    protected var fullscreenListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var interstitialListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var rewardedListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var bannerListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var nativeListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var appOpenListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    open fun initialize(context: Context) {}
    fun removeListener(adtype: StatusLabel, natAdListener: NativeAdListener2) {
        SdkManager.Companion.logDebug(StringFog.decrypt("") + adtype + " " + natAdListener)
        val removed: Boolean
        if (adtype == StatusLabel.Companion.ALL) {
            removed = fullscreenListeners.remove(natAdListener)
        } else if (adtype == (StatusLabel.Companion.INTERSTITIAL)) {
            removed = interstitialListeners.remove(natAdListener)
        } else if (adtype == (StatusLabel.Companion.REWARDED)) {
            removed = rewardedListeners.remove(natAdListener)
        } else if (adtype == (StatusLabel.Companion.BANNER)) {
            removed = bannerListeners.remove(natAdListener)
        } else if (adtype == (StatusLabel.Companion.NATIVE)) {
            removed = nativeListeners.remove(natAdListener)
        } else if (adtype == (StatusLabel.Companion.APP_OPEN)) {
            removed = appOpenListeners.remove(natAdListener)
        } else {
            SdkManager.Companion.logDebug(StringFog.decrypt(""))
            removed = false
        }
        SdkManager.Companion.logDebug(
            StringFog.decrypt("") + removed + StringFog.decrypt("") + adtype + " " + natAdListener
        )
    }

    fun addListener(adtype: StatusLabel, natAdListener: NativeAdListener2) {
        SdkManager.Companion.logDebug(StringFog.decrypt("") + adtype + " " + natAdListener)
        val added: Boolean
        if (adtype == StatusLabel.Companion.ALL) {
            added = fullscreenListeners.add(natAdListener)
        } else if (adtype == (StatusLabel.Companion.INTERSTITIAL)) {
            added = interstitialListeners.add(natAdListener)
        } else if (adtype == (StatusLabel.Companion.REWARDED)) {
            added = rewardedListeners.add(natAdListener)
        } else if (adtype == (StatusLabel.Companion.BANNER)) {
            added = bannerListeners.add(natAdListener)
        } else if (adtype == (StatusLabel.Companion.NATIVE)) {
            added = nativeListeners.add(natAdListener)
        } else if (adtype == (StatusLabel.Companion.APP_OPEN)) {
            added = appOpenListeners.add(natAdListener)
        } else {
            SdkManager.Companion.logDebug(StringFog.decrypt(""))
            added = false
        }
        SdkManager.Companion.logDebug(
            StringFog.decrypt("") + added + StringFog.decrypt("") + adtype + " " + natAdListener
        )
    }

    fun getListeners(natAdFormat: StatusLabel): MutableSet<NativeAdListener2>? {
        var result: MutableSet<NativeAdListener2>? = null
        if (natAdFormat == StatusLabel.Companion.ALL) {
            result = fullscreenListeners
        } else if (natAdFormat == (StatusLabel.Companion.INTERSTITIAL)) {
            result = interstitialListeners
        } else if (natAdFormat == (StatusLabel.Companion.REWARDED)) {
            result = rewardedListeners
        } else if (natAdFormat == (StatusLabel.Companion.BANNER)) {
            result = bannerListeners
        } else if (natAdFormat == (StatusLabel.Companion.NATIVE)) {
            result = nativeListeners
        } else if (natAdFormat == (StatusLabel.Companion.APP_OPEN)) {
            result = appOpenListeners
        } else {
            SdkManager.Companion.logDebug(StringFog.decrypt("") + natAdFormat + StringFog.decrypt(""))
        }
        if (result != null && result.isEmpty()) {
            SdkManager.Companion.logDebug(StringFog.decrypt("") + result)
        }
        return result
    }

    fun log(msg: String) {
        if (coreSdk.isDebugLogging) {
            EventLogger.Companion.logDebug(msg, tagName)
        }
    }

    open inner class DefaultAdListener : NativeAdListener {
        override fun onAdClosed() {}
    }
}
