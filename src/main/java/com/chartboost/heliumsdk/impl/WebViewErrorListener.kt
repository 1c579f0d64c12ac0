/*
 * A callback interface for WebView load results. Every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.chartboost.heliumsdk.impl

import android.webkit.WebView

internal interface WebViewErrorListener {
    fun onReceivedHttpError(view: WebView?, url: String?, httpStatusCode: Int) {}

    fun onReceivedError(
        view: WebView?,
        url: String?,
        errorCode: Int,
        description: String?,
    ) {}

    fun onPageFinished(view: WebView?, url: String?) {}
}
