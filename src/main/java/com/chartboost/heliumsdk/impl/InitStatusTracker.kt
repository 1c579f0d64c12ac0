package com.chartboost.heliumsdk.impl

import android.content.Context

/**
 * Whether a return of the network is being handled ([ConsentStateListener]): enabled while it is, so a
 * second notice in the meantime is ignored; it holds the context the handling reads the config with.
 */
class InitStatusTracker(val context: Context?) {
    var enabled = false
        private set

    fun evaluateStatus() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }
}
