package com.chartboost.heliumsdk.impl

import android.os.Bundle
import com.applovin.mediation.MaxAd

/**
 * What an interstitial adapter reports. The members carry the names that the core's forwarder gives
 * them; what each reports is its body there: the fill cached, the show reported, the click, a load or
 * show failure, the ad ready.
 */
interface FullscreenAdListener : AdLifecycleListener {
    fun onAdCachedNative(bundle: Bundle)
    fun onAdPending(bundle: Bundle)
    fun onAdStartedBundle(bundle: Bundle)
    fun onDisplayedBundle(bundle: Bundle)
    fun onAdFetchError(bundle: Bundle, error: AdError)
    fun onAdFetchedFailed(bundle: Bundle, error: AdError)
    fun onMaxAdReady(ad: MaxAd)
}
