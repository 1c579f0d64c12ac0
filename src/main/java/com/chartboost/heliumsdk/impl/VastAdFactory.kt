/*
 * Builds the ad objects for VAST, static and MRAID creatives. The VAST renderer loads its markup
 * through VastAdLoader. On show, it wraps the loaded linear ad in a VideoAdPresenter, forwards the
 * presenter's events to the caller's listener, and hands the presenter to the display function.
 * isShowing turns true just before display and turns false on dismiss or destroy.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object VastAdFactory {
    /** A VAST creative of [adm], loaded through the activity's modules and shown in [VastActivity]. */
    fun createVastAdLoader(activity: Activity, adm: String): AdFactoryResult<BannerContent, VastConfig> =
        VastAdRenderer(activity, adm)
}

/** No MRAID renderer is in the tree: an MRAID creative gets none. */
object MraidAdFactory {
    fun create(activity: Activity, adm: String): AdFactoryResult<WebOptions, WebRenderer>? = null
}

/** A static creative of [adm], shown in its web view by StaticAdController. */
object StaticAdFactory {
    fun create(activity: Activity, adm: String): AdFactoryResult<WebOptions, WebRenderer>? =
        StaticAdController(activity, adm)
}

/**
 * Loads a VAST ad through [loadVast], then shows it with [VideoAdPresenter] through [display] (in [VastActivity]) until
 * it is dismissed.
 */
internal class VastAdRenderer(
    private val activity: Activity,
    adm: String,
    loadVast: AdMarkupLoader = createModules(activity),
    private val display: (VideoAdPresenter, VastConfig) -> Unit = { presenter, options ->
        VastActivity.show(activity, presenter, options.VastRenderer)
    },
) : AdFactoryResult<BannerContent, VastConfig> {
    override val creativeType = AdCreativeType.VAST

    // Every coroutine of this renderer runs in this scope, including the loader's, which is given
    // it. destroy's cancel therefore stops them all at once.
    private val scope = CoroutineScope(DefaultTextStyles.getTextMetrics())
    private val loader = VastAdLoader(adm, scope, loadVast)
    override val isLoaded: StateFlow<Boolean> = loader.isLoaded

    private val showingState = MutableStateFlow(false)
    override val isShowing: StateFlow<Boolean> = showingState
    private var presenter: VideoAdPresenter? = null

    override fun load(timeout: Long, listener: AdLoader.AdLoadListener?) = loader.load(timeout, listener)

    override fun show(options: VastConfig, listener: BannerContent?) {
        // While the loader holds no linear ad, show only reports onError, and isShowing stays
        // false.
        val ad = loader.linearAd ?: return run { listener?.onError() }
        // Playback starts at 0 ms, muted per the options. The final true starts the screen on the
        // linear video rather than on the companion.
        val viewModel = VideoAdPresenter(
            VastAdState(
                VastLinearProgress(ad.linear, 0, options.startMuted),
                ad.companion,
                VastTrackerState(null, ad.errorTracking, ad.impressionTracking, null),
                true,
            ),
            create(activity),
            activity,
            options.overrideSkipEnabled,
            options.overrideSkipEnabledDelaySeconds,
            options.autoStoreOnSkip,
            options.autoStoreOnComplete,
            options.closeDelaySeconds,
        )
        presenter = viewModel
        // The collector captures this flag and keeps it until Dismiss. Skip followed by Dismiss
        // gives onComplete(true), while Dismiss alone gives onComplete(false).
        var skipped = false
        // The collector is launched before display, so it is in place when the screen starts
        // emitting.
        scope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    PresenterEvent.Skip -> skipped = true
                    PresenterEvent.ClickThrough -> listener?.onClick()
                    PresenterEvent.Error -> listener?.onError()
                    PresenterEvent.Dismiss -> {
                        showingState.value = false
                        listener?.onComplete(skipped)
                    }
                    else -> Unit
                }
            }
        }
        showingState.value = true
        display(viewModel, options)
    }

    override fun destroy() {
        // Cancelling first stops the event collector, so no listener call follows destroy.
        scope.cancel()
        presenter?.destroy()
        showingState.value = false
    }
}
