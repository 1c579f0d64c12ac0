package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.chartboost.heliumsdk.impl.ExternalLinkHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A web view of a static ad's HTML: the pages it would open go to [externalLinkHandler] and are told on
 * [clickthroughEvent]; [isPageFinished] turns true once the page has loaded, [hasUnrecoverableError] once
 * the page failed to load or its render process is gone.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class StaticWebView(context: Context, externalLinkHandler: ExternalLinkHandler) : WebView(context) {
    private val clicks = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val clickthroughEvent: SharedFlow<String> = clicks

    private val pageFinished = MutableStateFlow(false)
    val isPageFinished: StateFlow<Boolean> = pageFinished

    private val unrecoverableError = MutableStateFlow(false)
    val hasUnrecoverableError: StateFlow<Boolean> = unrecoverableError

    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                externalLinkHandler.open(url)
                clicks.tryEmit(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                pageFinished.value = true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // A failed sub-resource (an image, a tracker) leaves the page shown.
                if (request.isForMainFrame) unrecoverableError.value = true
            }

            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                unrecoverableError.value = true
                // Handled: the ad is torn down through its error instead of the app crashing.
                return true
            }
        }
    }
}
