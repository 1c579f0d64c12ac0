// Stand-in for the Moloco SDK's MRAID renderer (not served): its ad (`Ad2`, which ExpandableAdView extends), the
// ad's placement and its web renderer (`WebRenderer2`; the web options are `WebRenderer`). No MRAID page loads:
// the web view is never ready and no expand or its close is reported.
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.webkit.WebView

enum class PlacementType { Inline }

class WebRenderer2 {
    private lateinit var webView: WebView

    internal fun attach(activity: Activity) {
        webView = WebView(activity)
    }

    fun getWebView(): WebView = webView
}

open class Ad2(
    activity: Activity,
    adm: String,
    placement: PlacementType,
    onClick: () -> Unit,
    onError: () -> Unit,
    private val renderer: WebRenderer2,
    forceBlockExpand: Boolean,
) {
    init {
        renderer.attach(activity)
    }

    open fun onDetachBeforeExpand() {}

    open fun onExpandClosed() {}

    fun isWebViewReady(): Boolean = false

    fun getRenderer(): WebRenderer2 = renderer
}
