/*
 * Receives notifications about a URL, each passing that URL string.
 */
package com.chartboost.heliumsdk.impl

interface UrlCallback {
    fun onUrlOpened(url: String)
    fun onUrlClosed(url: String)
    /**
     * Also receives a flag, exceptionCaught, alongside the URL.
     */
    fun onUrlResult(url: String, exceptionCaught: Boolean)
    fun onUrlFailed(url: String)
}
