/*
 * An inline ad built on Ad2 that uses WebRenderer2 and the caller's click, error and
 * forceBlockExpand settings. It adds two callbacks that fire after the base class handles
 * detaching before an expand and closing an expanded view. It also gives access to the renderer's
 * WebView.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.webkit.WebView

class ExpandableAdView(
    activity: Activity,
    adm: String,
    private val onNeedToDetachAdViewBeforeExpand: () -> Unit,
    private val onExpandAdViewClosed: () -> Unit,
    onClick: () -> Unit,
    onError: () -> Unit,
    forceBlockExpand: Boolean
) : Ad2(
    activity = activity,
    adm = adm,
    placement = PlacementType.Inline,
    onClick = onClick,
    onError = onError,
    renderer = WebRenderer2(),
    forceBlockExpand = forceBlockExpand
) {
    override fun onDetachBeforeExpand() {
        super.onDetachBeforeExpand()
        onNeedToDetachAdViewBeforeExpand.invoke()
    }

    override fun onExpandClosed() {
        super.onExpandClosed()
        onExpandAdViewClosed.invoke()
    }

    suspend fun awaitWebView(): WebView? {
        // Returns null while the web view is not ready, so callers can tell "not yet" apart from a
        // real view. getWebView below skips this check.
        if (isWebViewReady().not()) {
            return null
        }
        return getRenderer().getWebView()
    }
    fun getWebView(): WebView {
        return getRenderer().getWebView()
    }

}
