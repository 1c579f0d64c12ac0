/*
 * Receives an ad result, delivered as an AdEvent to onResult.
 */
package com.chartboost.heliumsdk.impl

interface ResultCallback {
    fun onResult(event: AdEvent)
}
