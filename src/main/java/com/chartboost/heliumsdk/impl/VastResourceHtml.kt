/*
 * Shows an HTML icon resource by looking up a cached BaseWebView by webViewId and hosting it;
 * nothing is composed when the lookup yields no BaseWebView.
 */
package com.chartboost.heliumsdk.impl

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BaseWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.WebViewHost

@Composable
internal fun VastResourceHtml(
    htmlResource: VastIconModel.HtmlResource,
    modifier: Modifier = Modifier
) {
    // remember has no key, so the lookup runs once while this call stays in composition, even if
    // htmlResource later changes.
    val webView = remember {
        WebViewCache.webViews.get(htmlResource.webViewId) as? BaseWebView
    } ?: return
    WebViewHost(webView, modifier)
}
