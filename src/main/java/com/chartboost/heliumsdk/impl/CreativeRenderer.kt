package com.chartboost.heliumsdk.impl

import android.app.Activity

internal class CreativeRenderer(
    private val activity: Activity,
    creativeType: CreativeType?,
    private val adMarkup: String
) : AdFactoryResult<AdListener4, AdFormatOptions> {
    private var mraidRenderer: AdFactoryResult<WebOptions, WebRenderer>? = null
    private var staticRenderer: AdFactoryResult<WebOptions, WebRenderer>? = null
    private var vastRenderer: AdFactoryResult<BannerContent, VastConfig>? = null

    override var creativeType: CreativeType? = creativeType
        private set

    private val scope = ScopeFactory.create(DefaultTextStyles.getTextMetrics())
    private val loadedState = StateFactory.create(false)
    override val isLoaded: ReadableState<Boolean> = loadedState
    private val shownState = StateFactory.create(false)
    override val isShowing: ReadableState<Boolean> = shownState

    private suspend fun loadCreative() {
        // Only resolve the creative type from the markup when it wasn't provided up front
        val type = creativeType ?: withContext(DefaultTextStyles.getPrimaryStyle()) {
            CreativeTypeParser.parse(adMarkup).also { creativeType = it }
        }
        // An unrecognised type sets no renderer, so loading and showing stay false, show reports
        // onShowFailed, and start does nothing.
        when (type) {
            CreativeType.VAST -> vastRenderer = VastAdFactory.createVastAdLoader(activity, adMarkup)
            CreativeType.MRAID -> mraidRenderer = MraidAdFactory.create(activity, adMarkup)
            CreativeType.STATIC -> staticRenderer = StaticAdFactory.create(activity, adMarkup)
            else -> {}
        }
        // Mirrors the active renderer's states; these collectors run in scope, so destroy stops
        // them.
        getActiveRenderer()?.isLoaded?.onEach { loaded ->
                    loadedState.value = loaded
        }?.launchIn(scope)
        getActiveRenderer()?.isShowing?.onEach { shown ->
                    shownState.value = shown
        }?.launchIn(scope)
    }

    override fun startWithDelay(
        loadDelayMillis: Long,
        listener: LoadableAd.AdLoadListener2?
    ) {
        scope.launch {
            loadCreative()
            // Runs after loadCreative in the same coroutine, so a renderer exists before it is
            // started.
            getActiveRenderer()?.startWithDelay(loadDelayMillis, listener)
        }
    }

    override fun show(
        showOptions: AdFormatOptions,
        listener: AdListener4?
    ) {
        when {
            // Same priority order as getActiveRenderer; one load sets only one renderer.
            vastRenderer != null -> vastRenderer?.show(showOptions.vastOptions, listener)

            mraidRenderer != null -> mraidRenderer?.show(showOptions.mraidOptions, listener)

            staticRenderer != null -> staticRenderer?.show(showOptions.staticOptions, listener)

            else -> listener?.onShowFailed()
        }
    }

    override fun destroy() {
        // Cancelling first stops a pending load and the state collectors before the renderer is
        // torn down.
        scope.cancel()
        getActiveRenderer()?.destroy()
    }

    private fun getActiveRenderer(): AdFactoryResult<*,*>? {
        return vastRenderer?: mraidRenderer?: staticRenderer
    }
}
