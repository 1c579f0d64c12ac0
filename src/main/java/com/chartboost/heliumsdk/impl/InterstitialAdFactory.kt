/*
 * Assembles an interstitial ad around a fullscreen controller that maps responses with
 * AdResponseMapper, and wraps show listeners in ForwardingShowListener.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener

fun createInterstitialAd(
    activity: Activity,
    placementName: String
): InterstitialAd {
    // A new controller is built on each call, and the returned InterstitialAd reaches it through
    // InterstitialAdWrapper.
    val requestPerformer = FullscreenAdController<InterstitialAdShowListener>(
        activity = activity,
        placementName = placementName,
        persistentHttpRequest = PersistentHttpRequestProvider.provide(),
        generateAggregatedOptions = AdResponseMapper,
    )
    return InterstitialAdWrapper(
        multiInternalInterstitialAd = requestPerformer,
    )
}

fun wrapShowListener(
    originListener: InterstitialAdShowListener?,
    provideSdkEvents: () -> l?,
    provideBUrlData: () -> BUrlData?,
): InterstitialAdShowListener = ForwardingShowListener(originListener, provideSdkEvents, provideBUrlData)
