/*
 * Renders static ad markup: a StaticAdDelegate loads the markup into a StaticWebView, and showing
 * opens that same view in StaticAdActivity. The delegate, the web view and show all share one
 * coroutine scope owned by the controller, so destroy stops any work launched in it. isShowing is
 * true only while StaticAdActivity.show has not yet returned.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * [AdFactoryResult] that renders a static ad markup in a [StaticWebView] shown by [StaticAdActivity].
 */
internal class StaticAdController(
    private val activity: Activity,
    adm: String,
) : AdFactoryResult<WebOptions, WebRenderer> {

    override val creativeType = AdCreativeType.STATIC

    private val scope: CoroutineScope = CoroutineScope(DefaultTextStyles.getTextMetrics())
    private val staticWebView = StaticWebView(activity, create(activity))
    /**
     * The delegate gets the controller's scope and web view, so it loads into the view that show
     * later displays.
     */
    private val adDelegate = StaticAdDelegate(adm, scope, staticWebView)

    private val showingState = MutableStateFlow(false)
    override val isShowing: StateFlow<Boolean> = showingState

    override fun destroy() {
        // The scope is cancelled before the web view is destroyed, so coroutines launched in it
        // stop before the view is torn down.
        scope.cancel()
        staticWebView.destroy()
    }

    override fun load(timeout: Long, loadListener: AdLoader.AdLoadListener?) {
        adDelegate.loadAd(timeout, loadListener)
    }

    override val isLoaded: StateFlow<Boolean>
        get() = adDelegate.isLoaded()

    override fun show(
        options: WebRenderer,
        showListener: WebOptions?,
    ) {
        scope.launch {
            // Forward unrecoverable errors and clicks to the listener while the ad is on screen.
            val jobs = listOf(
                launch {
                    // first { it } waits only for the first true value, so onError fires at most
                    // once per show.
                    staticWebView.hasUnrecoverableError.first { it }
                    showListener?.onError()
                },
                launch {
                    // Every clickthrough emission calls onClick, so repeated clicks are each
                    // reported.
                    staticWebView.clickthroughEvent.collect {
                        showListener?.onClick()
                    }
                }
            )
            // The finally block stops both listener jobs and resets showingState even if show
            // throws or the scope is cancelled.
            try {
                showingState.value = true
                StaticAdActivity.show(activity, staticWebView, options)
            } finally {
                jobs.forEach { it.cancel() }
                showingState.value = false
            }
        }
    }
}
