/*
 * Renders one ad creative by picking a VAST, MRAID or static renderer, based on the type given or
 * parsed from the markup, and forwarding work to it. load runs in a private coroutine scope: it
 * builds the renderer, mirrors that renderer's loaded and showing flows into this object's own
 * flows, then starts the renderer's load. show passes the options converted for that renderer's
 * kind, so it only succeeds after load has created one. destroy cancels the scope and then
 * destroys the renderer.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CreativeRenderer(
    private val activity: Activity,
    creativeType: AdCreativeType?,
    private val adMarkup: String
) : AdFactoryResult<AdListener4, AdFormatOptions> {
    /**
     * After a load, only the field matching creativeType holds a renderer and the others stay
     * null.
     */
    private var mraidRenderer: AdFactoryResult<WebOptions, WebRenderer>? = null
    private var staticRenderer: AdFactoryResult<WebOptions, WebRenderer>? = null
    private var vastRenderer: AdFactoryResult<BannerContent, VastConfig>? = null

    /**
     * The setter is private and is called by loadCreative once the type is parsed, so later loads
     * skip parsing.
     */
    override var creativeType: AdCreativeType? = creativeType
        private set

    /**
     * Runs load coroutines and the flow-forwarding collectors, and is cancelled in destroy.
     */
    private val scope = CoroutineScope(DefaultTextStyles.getTextMetrics())
    private val loadedState = MutableStateFlow(false)
    override val isLoaded: StateFlow<Boolean> = loadedState
    private val shownState = MutableStateFlow(false)
    override val isShowing: StateFlow<Boolean> = shownState

    private suspend fun loadCreative() {
        // Only resolve the creative type from the markup when it wasn't provided up front
        val type = creativeType ?: withContext(DefaultTextStyles.getPrimaryStyle()) {
            // Stores the parsed type so the next load reuses it.
            AdCreativeType.parse(adMarkup).also { creativeType = it }
        }
        // An unrecognised type sets no renderer, so loading and showing stay false, load reports
        // onError, and show reports onShowFailed.
        when (type) {
            AdCreativeType.VAST -> vastRenderer = VastAdFactory.createVastAdLoader(activity, adMarkup)
            AdCreativeType.MRAID -> mraidRenderer = MraidAdFactory.create(activity, adMarkup)
            AdCreativeType.STATIC -> staticRenderer = StaticAdFactory.create(activity, adMarkup)
            else -> {}
        }
        // Copies each isLoaded value of the active renderer into loadedState until the scope is
        // cancelled.
        getActiveRenderer()?.isLoaded?.onEach { loaded ->
                    loadedState.value = loaded
        }?.launchIn(scope)
        getActiveRenderer()?.isShowing?.onEach { shown ->
                    shownState.value = shown
        }?.launchIn(scope)
    }

    override fun load(
        loadDelayMillis: Long,
        listener: AdLoader.AdLoadListener?
    ) {
        // Returns at once; the result arrives through the listener.
        scope.launch {
            loadCreative()
            // Runs after loadCreative in the same coroutine, so a renderer exists before it is
            // started; without one the load fails.
            getActiveRenderer()?.load(loadDelayMillis, listener) ?: listener?.onError()
        }
    }

    override fun show(
        showOptions: AdFormatOptions,
        listener: AdListener4?
    ) {
        when {
            // Checks run in the same VAST, MRAID, static order as getActiveRenderer, and each
            // branch converts the options to that renderer's own type.
            vastRenderer != null -> vastRenderer?.show(showOptions.getVastOptions(), listener)

            mraidRenderer != null -> mraidRenderer?.show(showOptions.getMraidOptions(), listener)

            staticRenderer != null -> staticRenderer?.show(showOptions.getStaticOptions(), listener)

            else -> listener?.onShowFailed()
        }
    }

    override fun destroy() {
        // Cancelling first stops the mirrored flows from updating before the renderer is torn
        // down.
        scope.cancel()
        getActiveRenderer()?.destroy()
    }

    private fun getActiveRenderer(): AdFactoryResult<*,*>? {
        // At most one is set per type, so the order only fixes priority.
        return vastRenderer?: mraidRenderer?: staticRenderer
    }
}
