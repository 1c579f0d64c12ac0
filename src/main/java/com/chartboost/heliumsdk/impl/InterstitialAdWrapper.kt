package com.chartboost.heliumsdk.impl

import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.InterstitialAdShowListener

/**
 * Interstitial ad over [multiInternalInterstitialAd]: each show's listener also sends the bid's show events and its
 * billing notice.
 */
internal class InterstitialAdWrapper(
    private val multiInternalInterstitialAd: FullscreenAdController<InterstitialAdShowListener>,
) : InterstitialAd, FullscreenAd<InterstitialAdShowListener> by multiInternalInterstitialAd {
    override fun show(adShowListener: InterstitialAdShowListener?) {
        multiInternalInterstitialAd.show(
            wrapShowListener(adShowListener, multiInternalInterstitialAd::getBidModel, multiInternalInterstitialAd::getBidMetadata)
        )
    }
}
