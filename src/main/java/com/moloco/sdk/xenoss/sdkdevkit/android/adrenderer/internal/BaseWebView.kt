/*
 * Sets up a JavaScript-enabled WebView that hands every navigation request to the external link
 * handler instead of loading it inside the view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.chartboost.heliumsdk.impl.ExternalLinkHandler

/** A web view of an ad's HTML resource: the pages it would open go to [externalLinkHandler]. */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class BaseWebView(context: Context, externalLinkHandler: ExternalLinkHandler) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                externalLinkHandler.open(request.url.toString())
                // Returning true tells the WebView the load is handled, so the ad page itself
                // stays loaded.
                return true
            }
        }
    }
}
