/*
 * Drives one fullscreen ad placement. load hands the bid JSON to an AdLoad built with
 * recreateXenossAd as its factory, which tears down any earlier ad and fills the shared
 * FullscreenAdState with the new ad result, bid model and metadata. show checks that state, starts
 * a watcher job that turns the ad's isShowing flow into show-success and hidden callbacks, then
 * shows the ad. Renderer callbacks send completion tracking, forward clicks, and on error go
 * through handleShowFailure, which clears the state and notifies the listener. load, show and the
 * watcher job all run on one scope that destroy cancels.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.a
import com.moloco.sdk.internal.ortb.model.i
import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.FullscreenAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo
import com.moloco.sdk.publisher.createAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class FullscreenAdController<T : AdShowListener>(
    private val activity: Activity,
    private val placementName: String,
    private val persistentHttpRequest: PersistentHttpRequest,
    private val generateAggregatedOptions: (i?) -> AdFormatOptions,
) : FullscreenAd<T> {

    // Scope bound to the SDK's coroutine dispatcher
    private val scope: CoroutineScope = CoroutineScope(DefaultTextStyles.getTextMetrics())
    private val adState: FullscreenAdState<T> = FullscreenAdState<T>()
    private val adLoad: AdLoad = createAdLoad(scope, placementName, ::recreateXenossAd)
    private var aggregatedOptions = generateAggregatedOptions(null)
    private var trackingInfo: a? = null
    var skipCallback: ((Boolean) -> Unit)? = null

    override fun destroy() {
        // Cancelling the scope first also stops the watcher job. handleShowFailure then runs with
        // no error, so the listener gets only onAdHidden, and only if the ad was still showing.
        scope.cancel()
        handleShowFailure()
        skipCallback = null
    }

    override fun isLoaded(): Boolean = adLoad.isLoaded

    override fun load(bidResponseJson: String, adLoadListener: AdLoad.Listener?) {
        scope.launch { adLoad.load(bidResponseJson, adLoadListener) }
    }

    override fun show(adShowListener: T?) {
        scope.launch {
            adState.listener = adShowListener
            val adResult = adState.adResult
            when {
                // A missing ad result or an unloaded AdLoad fails with AD_IS_NOT_LOADED. An ad
                // whose isShowing is already true fails with AD_IS_ALREADY_DISPLAYING.
                adResult == null || !isLoaded() -> adShowListener?.onAdShowFailed(
                    createAdErrorInfo(placementName, ErrorType.AD_IS_NOT_LOADED)
                )

                adResult.isShowing.value -> adShowListener?.onAdShowFailed(
                    createAdErrorInfo(
                        placementName,
                        ErrorType.AD_IS_ALREADY_DISPLAYING
                    )
                )

                else -> {
                    // The watcher job is launched before show is called.
                    startShowing(adResult, adShowListener)
                    adResult.show(aggregatedOptions, createCallbacks(adShowListener))
                }
            }
        }
    }

    fun getCreativeType(): AdCreativeType? = adState.adResult?.creativeType

    fun getBidMetadata(): BUrlData? = adState.bidMetadata

    fun getBidModel(): l? = adState.bidModel

    private fun recreateXenossAd(bid: Bid): AdLoader {
        // Clears the previous ad first, so a replaced ad that was on screen reports onAdHidden to
        // its listener.
        handleShowFailure()
        aggregatedOptions = generateAggregatedOptions(bid.e()?.a())
        trackingInfo = bid.e()?.a()?.a()

        val adResult = createBannerAd(
            activity = activity,
            adm = bid.a().orEmpty()
        )

        adState.adResult = adResult
        adState.bidModel = bid.e()?.c()
        // bidMetadata stays null when the bid has no c() value.
        adState.bidMetadata = bid.c()?.let { bidData ->
            BUrlData(bidData, bid.g())
        }

        return adResult
    }

    private fun handleShowFailure(sendErrorEvent: MolocoAdError? = null) {
        adState.job?.cancel()
        adState.job = null
        // Read before destroy, so the hidden event reflects the state before teardown.
        val wasDisplaying = adState.adResult?.isShowing?.value ?: false
        adState.adResult?.destroy()
        adState.adResult = null
        val listener = adState.listener
        // The listener is cleared before it is notified, so no later failure reaches it again. An
        // error is reported only if a listener was set.
        adState.listener = null

        if (sendErrorEvent != null && listener != null) {
            listener.onAdShowFailed(sendErrorEvent)
        }
        if (wasDisplaying && listener != null) {
            listener.onAdHidden(createAdInfo(placementName))
        }

        adState.bidModel = null
        adState.bidMetadata = null
    }

    private fun startShowing(adResult: AdFactoryResult<AdListener4, AdFormatOptions>, listener: T?) {
        adState.job?.cancel()
        adState.job = scope.launch {
            // first suspends until the flow emits true. If the job is cancelled before then,
            // neither callback fires.
            adResult.isShowing.first { it } // wait for state to become true
            listener?.onAdShowSuccess(createAdInfo(placementName))

            adResult.isShowing.first { !it } // wait for state to become false
            listener?.onAdHidden(createAdInfo(placementName))
        }
    }

    private fun createCallbacks(adShowListener: T?) = object : AdListener4 {
        override fun onComplete(skipped: Boolean) {
            trackingInfo?.apply {
                // With skipped=true and e() false, shouldSkip is true and nothing is sent. With
                // skipped=false, c() is sent when a() is true and c() is not null.
                val shouldSkip = skipped && !e()
                if (a() && !shouldSkip) {
                    c()?.let { sendCallback ->
                        persistentHttpRequest.send(sendCallback)
                    }
                }
            }
            // Runs whether or not a tracking request was sent.
            skipCallback?.invoke(skipped)
        }

        override fun onError() {
            handleShowFailure(
                createAdErrorInfo(
                    placementName,
                    ErrorType.AD_RENDERER_ERROR_OCCURRED
                ),
            )
        }

        override fun onClick() {
            adShowListener?.onAdClicked(createAdInfo(placementName))
        }
    }
}
