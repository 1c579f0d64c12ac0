package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Shows an ad's [webView] in the composition, taken from any parent it had. */
@Composable
fun WebViewHost(webView: WebView, modifier: Modifier = Modifier) {
    AndroidView(
        factory = {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView
        },
        modifier = modifier,
    )
}
