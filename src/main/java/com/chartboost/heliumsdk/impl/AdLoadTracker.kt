package com.chartboost.heliumsdk.impl

/**
 * Encapsulate ad load logic for a single ad instance
 */
internal class AdLoadTracker(private val scope: CoroutineScopeHolder,
    private val ad: Ad) : AdLoader {

    private val loadedState = BooleanStates.create(false)
    override val isLoaded: ReadableValue<Boolean> = loadedState

    override fun load(timeout: Long, listener: AdLoader.AdLoadListener?) {
        scope.launch {
            // null means the load did not finish within the timeout
            when (withTimeoutOrNull(timeout) { ad.awaitLoad() }) {
                null -> listener?.onTimeout()
                true -> {
                    loadedState.value = true
                    listener?.onLoad()
                }
                false -> listener?.onError()
            }
        }
    }
}
