package com.chartboost.heliumsdk.impl

/**
 * Callback for ad display events.
 */
interface AdDisplayCallback {
    /**
     * Implementations get no ad data, only show and hide transitions.
     */
    fun onShown()
    fun onHidden()
}
