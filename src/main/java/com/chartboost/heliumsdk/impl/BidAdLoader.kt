/*
 * Loads an ad from a bid response JSON and reports the outcome to a wrapped listener, with every
 * coroutine running on the main dispatcher. load skips repeated JSON and checks adCap, then loadAd
 * cancels the previous bidJob, parses the JSON or reuses the cached bidResponse, and passes the
 * selected bid to a freshly created AdLoader. That loader's callbacks set loaded and notify the
 * listener. lastBidResponseJson, bidResponse, loaded and bidJob are shared between load and
 * loadAd.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.internal.ortb.model.d
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo
import com.moloco.sdk.publisher.createAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

internal class BidAdLoader(
    scope: CoroutineScope,
    private val placementName: String,
    private val adCap: Executable,
    private val recreateXenossAdLoader: (b: Bid) -> AdLoader,
    private val parseBidResponse: AdService
) : AdLoad {

    private val scope = scope + Dispatchers.Main

    /**
     * Cached parse of lastBidResponseJson; cleared when new JSON arrives so that it is parsed
     * again.
     */
    private var bidResponse: d? = null
    private var loaded =  false
    private var bidJob: Job? = null
    private var lastBidResponseJson: String? = null

    override val isLoaded: Boolean
        get() = loaded

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        scope.launch {
            val listenerWrapper = ListenerWrapper.wrap(listener) {
                bidResponse?.findBid()?.e()?.c()
            }

            // Same bid response again: report the finished load or let the running one complete.
            if (lastBidResponseJson == bidResponseJson) {
                if (isLoaded) {
                    listenerWrapper.onAdLoadSuccess(createAdInfo(placementName))
                    return@launch
                } else if (bidJob?.isActive == true) {
                    return@launch
                }
            }

            // A count of zero stops the request before loadAd, so no earlier job is cancelled.
            if (adCap.getCount() == 0) {
                listenerWrapper.onAdLoadFailed(MolocoAdError("Moloco", placementName, ErrorType.AD_LOAD_LIMIT_REACHED))
                return@launch
            }

            loadAd(bidResponseJson, listenerWrapper)
        }
    }

    private fun loadAd(bidResponseJson: String, listener: AdLoad.Listener) {
        // Cancelling first means a superseded job cannot go on to store its parse or start a
        // loader.
        bidJob?.cancel()

        bidJob = scope.launch {
            loaded = false

            if (lastBidResponseJson != bidResponseJson) {
                lastBidResponseJson = bidResponseJson
                bidResponse = null
            }

            if (bidResponse == null) {
                val bidResponseResult = parseBidResponse.parse(bidResponseJson)
                // Throws if this job was cancelled during parsing, so a stale result never
                // overwrites bidResponse.
                ensureActive()
                // A failed parse leaves bidResponse null, so the same JSON is parsed again next
                // time.
                bidResponse = (bidResponseResult as? Result3.Success)?.value
            }

            val selectedBid = bidResponse?.findBid()

            // Covers a failed parse, a missing bid, and a bid whose a() is null.
            if (selectedBid?.a() == null) {
                listener.onAdLoadFailed(createAdErrorInfo(placementName, ErrorType.BID_PARSE_ERROR))
                return@launch
            }

            recreateXenossAdLoader(selectedBid).load(adLoadTimeout(), object : AdLoader.AdLoadListener {
                override fun onLoad() {
                    // Each callback relaunches on scope, so loaded changes on the main dispatcher.
                    scope.launch {
                        loaded = true
                        adCap.run()
                        listener.onAdLoadSuccess(createAdInfo(placementName))
                    }
                }

                override fun onTimeout() {
                    scope.launch {
                        loaded = false
                        listener.onAdLoadFailed(createAdErrorInfo(placementName, ErrorType.AD_LOAD_TIMEOUT))
                    }
                }

                override fun onError() {
                    scope.launch {
                        loaded = false
                        listener.onAdLoadFailed(createAdErrorInfo(placementName, ErrorType.GENERAL_AD_LOAD_ERROR))
                    }
                }
            })
        }
    }

    /**
     * Takes the first entry of a(), then the first entry of that entry's a().
     */
    private fun d.findBid(): Bid? = a()?.get(0)?.a()?.get(0)
}
