/*
 * Adapts a FullscreenAdController to the rewarded interstitial API. Load, isLoaded and destroy
 * pass straight through, while show wraps the caller's listener twice before handing it to the
 * controller. The inner RewardTrackingListener forwards every callback to the wrapped listener and
 * marks the ad once showing succeeds. On hide, it fires onUserRewarded before onAdHidden. Each
 * show also sets the controller's skipCallback so that a skip reports the rewarded video as
 * completed.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.RewardedInterstitialAd
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener
import com.moloco.sdk.publisher.createAdInfo

/**
 * Rewarded interstitial ad that reports the user reward once a shown ad is hidden.
 */
internal class RewardedInterstitialAdWrapper(
    fullscreenAd: FullscreenAdController<in RewardedInterstitialAdShowListener>,
    private val placementName: String,
) : RewardedInterstitialAd, FullscreenAd<RewardedInterstitialAdShowListener>
{
    /**
     * Narrows the in-projected controller to the exact listener type so that show can pass a
     * RewardTrackingListener to it; the generic cast is not checked at runtime.
     */
    private val fullscreenAd: FullscreenAdController<RewardedInterstitialAdShowListener> = fullscreenAd as FullscreenAdController<RewardedInterstitialAdShowListener>

    override fun show(listener: RewardedInterstitialAdShowListener?) {
        // Bid model and metadata are passed as function references, so they are read when the
        // wrapper invokes them rather than at show time.
        val wrappedListener = wrapListener(listener, fullscreenAd::getBidModel, fullscreenAd::getBidMetadata)
        val trackingListener = RewardTrackingListener(wrappedListener, this)
        // Replaced on every show, so a skip always reports through the listener of the latest
        // show.
        fullscreenAd.skipCallback = {
            trackingListener.onRewardedVideoCompleted(createAdInfo(placementName))
        }
        fullscreenAd.show(trackingListener)
    }

    override fun destroy() {
        fullscreenAd.destroy()
    }

    override fun isLoaded(): Boolean = fullscreenAd.isLoaded()

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        fullscreenAd.load(bidResponseJson, listener)
    }

    private class RewardTrackingListener(
        private val listener: RewardedInterstitialAdShowListener,
        private val wrapper: RewardedInterstitialAdWrapper,
    ) : RewardedInterstitialAdShowListener by listener
    {
        // Becomes true only in onAdShowSuccess, so an ad hidden without a successful show reports
        // no reward.
        private var rewarded = false

        override fun onAdHidden(molocoAd: MolocoAd) {
            // The reward goes out before onAdHidden, so the caller learns of it before the hide.
            if (rewarded) onUserRewarded(molocoAd)
            listener.onAdHidden(molocoAd)
        }

        override fun onAdShowSuccess(molocoAd: MolocoAd) {
            rewarded = true
            listener.onAdShowSuccess(molocoAd)

            // VAST creatives also report the video as started once shown.
            if (isVastAd()) this.onRewardedVideoStarted(molocoAd)
        }

        // Reads the creative type from the outer wrapper's controller.
        private fun isVastAd(): Boolean {
            return wrapper.fullscreenAd.getCreativeType() == AdCreativeType.VAST
        }
    }
}
