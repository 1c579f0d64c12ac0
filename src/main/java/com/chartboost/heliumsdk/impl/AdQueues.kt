/*
 * Keeps one shared queue for each ad format in a singleton that is created on first use. The
 * interstitial and rewarded queues hold PendingAd, the banner and app-open queues hold QueuedAd,
 * and the native queue holds AdResponseState.
 */
package com.chartboost.heliumsdk.impl

object AdQueues {
    private val interstitialAdQueue = AdQueue<PendingAd>()
    private val rewardedAdQueue = AdQueue<PendingAd>()
    private val bannerQueue = AdQueue<QueuedAd>()
    private val nativeQueue = AdQueue<AdResponseState>()
    private val appOpenQueue = AdQueue<QueuedAd>()

    /**
     * Each getter returns the stored instance rather than a new queue, so anything added through
     * one caller is seen by every other reader of that format.
     */
    val getInterstitialAdQueue: AdQueue<PendingAd>
        get() = interstitialAdQueue

    val getRewardedAdQueue: AdQueue<PendingAd>
        get() = rewardedAdQueue

    val getAppOpenQueue: AdQueue<QueuedAd>
        get() = appOpenQueue

    val getBannerQueue: AdQueue<QueuedAd>
        get() = bannerQueue

    val getNativeQueue: AdQueue<AdResponseState>
        get() = nativeQueue
}
