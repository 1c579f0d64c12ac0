package com.chartboost.heliumsdk.impl

import android.os.Bundle

/**
 * Callback interface for ad events, including error reporting.
 */
interface AdEventCallback : AdLifecycleListener {

    /**
     * Called when an ad fails to load
     * @param error The error that occurred during loading
     */
    fun onLoadError(bundle: Bundle, error: AdError)

    /**
     * Called when an ad fails to show
     * @param error The error that occurred during show
     */
    fun onShowError(bundle: Bundle, error: AdError)
    fun onLoaded(bundle: Bundle)
    fun onShown(bundle: Bundle)
    fun onClicked(bundle: Bundle)
    fun onClosed(bundle: Bundle)
}
