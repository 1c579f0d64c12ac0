/*
 * Keeps listener sets per ad format, choosing one of six insertion-ordered sets from a
 * SessionHolder value, with UNKNOWN mapped to the fullscreen set. addListener, removeListener and
 * getListeners all make this choice with the same if-chain. Add and remove report their Boolean
 * outcome only through debug logs and return nothing, so callers cannot tell whether a change
 * happened. getListeners returns the stored set itself, so changes made through it alter this
 * manager's state.
 */
package com.chartboost.heliumsdk.impl

import android.content.Context
import com.bytedance.sdk.openadsdk.core.cache.StringFog

open class AdListenerManager(
    protected val adUnitId: String,
    protected val adFormat: SessionHolder,
    protected val tagName: String,
    protected val coreSdk: SdkManager
) {
    /**
     * Backs SessionHolder.UNKNOWN. The sets are var so subclasses may replace them, and
     * LinkedHashSet keeps registration order and drops duplicates.
     */
    protected var fullscreenListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var interstitialListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var rewardedListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var bannerListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var nativeListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    protected var appOpenListeners: MutableSet<NativeAdListener2> = LinkedHashSet()
    /**
     * Empty by default; subclasses override it for setup that needs a Context.
     */
    open fun initialize(context: Context) {}
    fun removeListener(adtype: SessionHolder, natAdListener: NativeAdListener2) {
        SdkManager.logDebug(StringFog.decrypt("") + adtype + " " + natAdListener)
        val removed: Boolean
        // A SessionHolder value that matches none of the branches falls through to the final else,
        // which logs and leaves every set unchanged.
        if (adtype == SessionHolder.UNKNOWN) {
            removed = fullscreenListeners.remove(natAdListener)
        } else if (adtype == (SessionHolder.INTERSTITIAL)) {
            removed = interstitialListeners.remove(natAdListener)
        } else if (adtype == (SessionHolder.REWARDED)) {
            removed = rewardedListeners.remove(natAdListener)
        } else if (adtype == (SessionHolder.BANNER)) {
            removed = bannerListeners.remove(natAdListener)
        } else if (adtype == (SessionHolder.NATIVE)) {
            removed = nativeListeners.remove(natAdListener)
        } else if (adtype == (SessionHolder.APPOPEN)) {
            removed = appOpenListeners.remove(natAdListener)
        } else {
            SdkManager.logDebug(StringFog.decrypt(""))
            removed = false
        }
        SdkManager.logDebug(
            StringFog.decrypt("") + removed + StringFog.decrypt("") + adtype + " " + natAdListener
        )
    }

    /**
     * Adding a listener that is already in the set leaves the set unchanged and logs false,
     * because a set's add returns false for duplicates.
     */
    fun addListener(adtype: SessionHolder, natAdListener: NativeAdListener2) {
        SdkManager.logDebug(StringFog.decrypt("") + adtype + " " + natAdListener)
        val added: Boolean
        if (adtype == SessionHolder.UNKNOWN) {
            added = fullscreenListeners.add(natAdListener)
        } else if (adtype == (SessionHolder.INTERSTITIAL)) {
            added = interstitialListeners.add(natAdListener)
        } else if (adtype == (SessionHolder.REWARDED)) {
            added = rewardedListeners.add(natAdListener)
        } else if (adtype == (SessionHolder.BANNER)) {
            added = bannerListeners.add(natAdListener)
        } else if (adtype == (SessionHolder.NATIVE)) {
            added = nativeListeners.add(natAdListener)
        } else if (adtype == (SessionHolder.APPOPEN)) {
            added = appOpenListeners.add(natAdListener)
        } else {
            SdkManager.logDebug(StringFog.decrypt(""))
            added = false
        }
        SdkManager.logDebug(
            StringFog.decrypt("") + added + StringFog.decrypt("") + adtype + " " + natAdListener
        )
    }

    /**
     * Returns null only for an unmatched format; an empty set is still returned, after a debug
     * log.
     */
    fun getListeners(natAdFormat: SessionHolder): MutableSet<NativeAdListener2>? {
        var result: MutableSet<NativeAdListener2>? = null
        if (natAdFormat == SessionHolder.UNKNOWN) {
            result = fullscreenListeners
        } else if (natAdFormat == (SessionHolder.INTERSTITIAL)) {
            result = interstitialListeners
        } else if (natAdFormat == (SessionHolder.REWARDED)) {
            result = rewardedListeners
        } else if (natAdFormat == (SessionHolder.BANNER)) {
            result = bannerListeners
        } else if (natAdFormat == (SessionHolder.NATIVE)) {
            result = nativeListeners
        } else if (natAdFormat == (SessionHolder.APPOPEN)) {
            result = appOpenListeners
        } else {
            SdkManager.logDebug(StringFog.decrypt("") + natAdFormat + StringFog.decrypt(""))
        }
        if (result != null && result.isEmpty()) {
            SdkManager.logDebug(StringFog.decrypt("") + result)
        }
        return result
    }

    /**
     * The other methods call SdkManager.logDebug directly, but this one writes through Logger7
     * under tagName, and only when coreSdk reports that debug logging is on.
     */
    fun log(msg: String) {
        if (coreSdk.isDebugLogging()) {
            Logger7.debug(tagName, msg)
        }
    }

    /**
     * As an inner class, each instance holds a reference to its enclosing manager; onAdClosed does
     * nothing unless a subclass overrides it.
     */
    open inner class DefaultAdListener : NativeAdListener {
        override fun onAdClosed() {}
    }
}
