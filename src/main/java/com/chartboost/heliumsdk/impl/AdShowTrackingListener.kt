package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

/**
 * [AdShowListener] decorator that tracks sdkEvents in parallel with original listener.
 */
internal class AdShowTrackingListener(
    @JvmField val originListener: AdShowListener?,
    @JvmField val provideSdkEvents: () -> l?,
    @JvmField val provideBUrlData: () -> BUrlData?,
    @JvmField val sdkEventUrlTracker: SdkEventUrlTracker,
    @JvmField val bUrlTracker: BurlNotifier
) : AdShowListener {

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        // Track sdkEvent
        provideSdkEvents()?.k()?.let { sdkEventUrlTracker.track(it, molocoAd.networkName) }

        // Notify BURL server
        provideBUrlData()?.let { bUrlTracker.notifyBurl(it.burl, it.price) }

        // Process the successful ad display event
        originListener?.onAdShowSuccess(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        // Track sdkEvent
        provideSdkEvents()?.i()?.let { sdkEventUrlTracker.track(it, error = molocoAdError) }

        // Process the failed ad show event
        originListener?.onAdShowFailed(molocoAdError)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        // Track sdkEvent
        provideSdkEvents()?.a()?.let { sdkEventUrlTracker.track(it, molocoAd.networkName) }

        // Process the click event
        originListener?.onAdClicked(molocoAd)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        // Track sdkEvent
        provideSdkEvents()?.c()?.let { sdkEventUrlTracker.track(it, molocoAd.networkName) }

        // Process the ad-hidden event
        originListener?.onAdHidden(molocoAd)
    }
}
