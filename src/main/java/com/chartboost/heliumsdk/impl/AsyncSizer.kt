package com.chartboost.heliumsdk.impl

import androidx.annotation.MainThread

internal interface AsyncSizer {
    /**
     * Calculate the size of this object.
     * This method must be called on the main thread.
     */
    @MainThread
    suspend fun size(): AdSize2
}
