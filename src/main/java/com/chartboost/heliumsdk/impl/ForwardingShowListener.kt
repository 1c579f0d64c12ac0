/*
 * Adapts a publisher's interstitial show listener by routing every show callback to a listener
 * built by ShowListenerFactory, which also receives suppliers for SDK events and BUrlData.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.InterstitialAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class ForwardingShowListener(
    originListener: InterstitialAdShowListener?,
    provideSdkEvents: () -> l?,
    provideBUrlData: () -> BUrlData?,
) : InterstitialAdShowListener, AdShowListener {

    /**
     * Built once per instance. The providers are passed as functions, so their values are read
     * whenever the delegate calls them, not fixed here.
     */
    private val delegate = ShowListenerFactory.create(
        listener = originListener,
        provideSdkEvents = provideSdkEvents,
        provideBUrlData = provideBUrlData,
    )

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        delegate.onAdShowSuccess(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        delegate.onAdShowFailed(molocoAdError)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        delegate.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        delegate.onAdHidden(molocoAd)
    }
}
