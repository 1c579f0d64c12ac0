/*
 * Provides two factory functions for banner ads. createBanner builds a Banner through an internal
 * publisher constructor. wrapShowListener wraps a caller's banner listener so that each of the
 * four show callbacks goes to a delegate built by ShowListenerFactory. That delegate receives the
 * original listener and the two providers, which are passed as functions rather than values.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

fun wrapShowListener(
    originListener: BannerAdShowListener?,
    provideSdkEvents: () -> l?,
    provideBUrlData: () -> BUrlData?
): BannerAdShowListener = ShowListenerWrapper(originListener, provideSdkEvents, provideBUrlData)

fun createBanner(activity: Activity, placementName: String, verifyBannerVisible: Boolean): Banner =
    com.moloco.sdk.internal.publisher.i(activity, placementName, verifyBannerVisible)

/**
 * Implements both BannerAdShowListener and AdShowListener, so one instance can be handed to code
 * that expects either type.
 */
private class ShowListenerWrapper(
    listener: BannerAdShowListener?,
    provideSdkEvents: () -> l?,
    provideBUrlData: () -> BUrlData?
) : BannerAdShowListener, AdShowListener {
    // Built once, when the wrapper is constructed. The listener is passed on unchanged even when
    // it is null, because the wrapper does no null check of its own.
    private val delegate: AdShowListener =
        ShowListenerFactory.create(listener, provideSdkEvents, provideBUrlData)

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        delegate.onAdShowSuccess(molocoAd)
    }

    override fun onAdShowFailed(molocoAdError: MolocoAdError) {
        delegate.onAdShowFailed(molocoAdError)
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        delegate.onAdHidden(molocoAd)
    }

    override fun onAdClicked(molocoAd: MolocoAd) {
        delegate.onAdClicked(molocoAd)
    }
}
