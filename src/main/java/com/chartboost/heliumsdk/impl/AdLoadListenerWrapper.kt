/*
 * Wraps an AdLoad.Listener so that each load result first fires a tracking URL taken from the
 * current sdk events object, then goes on to the original listener if one is set.
 */
package com.chartboost.heliumsdk.impl

import com.moloco.sdk.internal.ortb.model.l
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError

class AdLoadListenerWrapper(
    val originListener: AdLoad.Listener?,
    val provideSdkEvents: () -> l?,
    val sdkEventUrlTracker: SdkEventUrlTracker,
) : AdLoad.Listener {
    override fun onAdLoadSuccess(molocoAd: MolocoAd) {
        provideSdkEvents()?.g()?.let { url ->
            sdkEventUrlTracker.track(url = url, adNetworkName = molocoAd.networkName)
        }
        originListener?.onAdLoadSuccess(molocoAd)
    }

    override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
        provideSdkEvents()?.e()?.let { url ->
            sdkEventUrlTracker.track(url = url, error = molocoAdError)
        }
        originListener?.onAdLoadFailed(molocoAdError)
    }
}
