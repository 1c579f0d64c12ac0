// Stand-in for the Moloco SDK's internal banner (com.moloco.sdk.internal.publisher.i), which no file shows: it loads a
// bid through the tree's createAdLoad, puts the bid's creative in this view as a VAST banner drawn with the banner
// options of the bid's player options, and shows it once loaded (and, with verifyBannerVisible, once laid out on screen).
package com.moloco.sdk.internal.publisher

import android.app.Activity
import com.chartboost.heliumsdk.impl.AdListener4
import com.chartboost.heliumsdk.impl.AdLoader
import com.chartboost.heliumsdk.impl.BUrlData
import com.chartboost.heliumsdk.impl.BannerAdState
import com.chartboost.heliumsdk.impl.DefaultTextStyles
import com.chartboost.heliumsdk.impl.ViewVisibilityTracker
import com.chartboost.heliumsdk.impl.createAdLoad
import com.chartboost.heliumsdk.impl.createVastBanner
import com.chartboost.heliumsdk.impl.defaultBannerOptions
import com.chartboost.heliumsdk.impl.toBannerOptions
import com.chartboost.heliumsdk.impl.wrapShowListener
import com.moloco.sdk.internal.ortb.model.Bid
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.Banner
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.ErrorType
import com.moloco.sdk.publisher.MolocoAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.createAdErrorInfo
import com.moloco.sdk.publisher.createAdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class i(
    private val activity: Activity,
    private val placementName: String,
    private val verifyBannerVisible: Boolean,
) : Banner(activity) {
    private val scope = CoroutineScope(DefaultTextStyles.getTextMetrics())
    private val state = BannerAdState()
    private val adLoad = createAdLoad(scope, placementName, ::recreateXenossBanner)
    private val visibility = ViewVisibilityTracker(this, activity, scope)

    override val isLoaded: Boolean get() = adLoad.isLoaded

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        scope.launch {
            adLoad.load(bidResponseJson, object : AdLoad.Listener {
                override fun onAdLoadSuccess(molocoAd: MolocoAd) {
                    listener?.onAdLoadSuccess(molocoAd)
                    show()
                }

                override fun onAdLoadFailed(molocoAdError: MolocoAdError) {
                    listener?.onAdLoadFailed(molocoAdError)
                }
            })
        }
    }

    override fun destroy() {
        scope.cancel()
        visibility.destroy()
        state.xenossBanner?.destroy()
        state.xenossBanner = null
    }

    private fun recreateXenossBanner(bid: Bid): AdLoader {
        state.adDisplayStateJob?.cancel()
        state.xenossBanner?.destroy()
        removeAllViews()
        val options = bid.e()?.a()?.let(::toBannerOptions) ?: defaultBannerOptions()
        val banner = createVastBanner(activity, bid.a().orEmpty(), options.getVastOptions())
        state.xenossBanner = banner
        state.sdkEvents = bid.e()?.c()
        state.bUrlData = bid.c()?.let { BUrlData(it, bid.g()) }
        addView(banner)
        return banner
    }

    /** Shows the loaded creative (once this view is visible, if asked), telling the listener what it does. */
    private fun show() {
        val banner = state.xenossBanner ?: return
        val listener = wrapShowListener(adShowListener, { state.sdkEvents }, { state.bUrlData })
        state.adDisplayStateJob = scope.launch {
            if (verifyBannerVisible) visibility.getVisibleFlow().first { it }
            banner.show(object : AdListener4 {
                override fun onComplete(skipped: Boolean) = Unit
                override fun onError() = listener.onAdShowFailed(createAdErrorInfo(placementName, ErrorType.AD_RENDERER_ERROR_OCCURRED))
                override fun onClick() = listener.onAdClicked(createAdInfo(placementName))
            })
            banner.isAdDisplaying.first { it }
            listener.onAdShowSuccess(createAdInfo(placementName))
            banner.isAdDisplaying.first { !it }
            listener.onAdHidden(createAdInfo(placementName))
        }
    }
}
