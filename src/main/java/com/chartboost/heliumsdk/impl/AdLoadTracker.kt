package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Encapsulate ad load logic for a single ad instance
 */
internal class AdLoadTracker(private val scope: CoroutineScope,
    private val ad: Ad) : AdLoader {

    private val loadedState = MutableStateFlow(false)
    override val isLoaded: StateFlow<Boolean> = loadedState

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
