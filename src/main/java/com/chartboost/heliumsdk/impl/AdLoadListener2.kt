package com.chartboost.heliumsdk.impl

import android.os.Bundle
import android.view.View
import com.applovin.mediation.MaxAd

/**
 * What a banner adapter reports (see [FullscreenAdListener]): the banner's view with the fill, the show,
 * the click, a load or show failure, the ad ready.
 */
interface AdLoadListener2 : AdLifecycleListener {
    fun onAdViewReady(view: View, bundle: Bundle)
    fun onRankedPending(bundle: Bundle)
    fun onAdLoadedSecond(bundle: Bundle)
    fun onDisplayed(bundle: Bundle)
    fun onFailedBundle(bundle: Bundle, error: AdError)
    fun onDisplayFailedBundle(bundle: Bundle, error: AdError)
    fun onMaxAdCached(ad: MaxAd)
}
