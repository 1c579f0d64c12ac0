package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.TimeoutCancellationException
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
    private val scope: CoroutineScopeHolder,
    private val loadVast: AdMarkupLoader,
) : AdLoader3 {
    private val loadedState = BooleanStates.create(false)
    override val isLoaded = loadedState
    var linearAd: VastLinearAd? = null

    override fun load(timeoutMillis: Long, listener: AdLoadListener2?) {
        scope.launch {
            try {
                // Only a timeout is caught; any other exception from loadMarkup leaves the
                // launched coroutine and no listener callback fires.
                linearAd = withTimeout(timeoutMillis) {
                    loadVast.loadMarkup(adm)
                }
            } catch (e: TimeoutCancellationException) {
                listener?.onTimeout()
                return@launch
            }
            // A null result from loadMarkup is reported as failure and isLoaded stays false.
            if (linearAd == null) {
                listener?.onFailure()
            } else {
                // Set before onLoad so the listener already sees isLoaded as true.
                loadedState.setValue(true)
                listener?.onLoad()
            }
        }
    }
}
