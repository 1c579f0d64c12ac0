package com.chartboost.heliumsdk.impl

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Loads a static ad's markup into its web view.
 *
 * @property adm the HTML markup received from an ad server.
 * @property scope scope in which coroutines are launched within the SDK.
 * @property staticWebView the web view the markup loads in.
 */
internal class StaticAdDelegate(
    private val adm: String,
    private val scope: CoroutineScope,
    private val staticWebView: StaticWebView,
) {
    private val loadedState = MutableStateFlow(false)

    fun isLoaded(): StateFlow<Boolean> = loadedState

    fun loadAd(timeout: Long, listener: AdLoader.AdLoadListener?) {
        scope.launch {
            staticWebView.loadDataWithBaseURL(null, adm, "text/html", "UTF-8", null)
            // True once the page finished, false on an unrecoverable error (checked first: a failed
            // page finishes too).
            val loaded = try {
                withTimeout(timeout) {
                    combine(staticWebView.isPageFinished, staticWebView.hasUnrecoverableError) { finished, error ->
                        if (error) false else if (finished) true else null
                    }.filterNotNull().first()
                }
            } catch (e: TimeoutCancellationException) {
                listener?.onTimeout()
                return@launch
            }
            if (loaded) {
                // Set before onLoad so the listener already sees isLoaded as true.
                loadedState.value = true
                listener?.onLoad()
            } else {
                listener?.onError()
            }
        }
    }
}
