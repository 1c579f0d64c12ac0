package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Manages Vast ad loading for a particular ad unit.
 *
 * @property adm the VAST xml string markup received from an ad server.
 * @property scope scope in which coroutines are launched within the SDK.
 * @property loadVast method for VAST xml string markup loading.
 */
class VastAdLoader(
    private val adm: String,
    private val scope: CoroutineScope,
    private val loadVast: AdMarkupLoader,
) : AdLoader {
    private val loadedState = MutableStateFlow(false)
    override val isLoaded = loadedState
    var linearAd: VastLinearAd? = null

    override fun load(timeout: Long, listener: AdLoader.AdLoadListener?) {
        scope.launch {
            try {
                // Only a timeout is caught; any other exception from loadMarkup leaves the
                // launched coroutine and no listener callback fires.
                linearAd = withTimeout(timeout) {
                    loadVast.loadMarkup(adm)
                }
            } catch (e: TimeoutCancellationException) {
                listener?.onTimeout()
                return@launch
            }
            // A null result from loadMarkup is reported as failure and isLoaded stays false.
            if (linearAd == null) {
                listener?.onError()
            } else {
                // Set before onLoad so the listener already sees isLoaded as true.
                loadedState.value = true
                listener?.onLoad()
            }
        }
    }
}
