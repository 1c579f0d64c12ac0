package com.chartboost.heliumsdk.impl

import androidx.annotation.MainThread
import coil.size.Size

internal interface AsyncSizer {
    /**
     * Calculate the size of this object.
     * This method must be called on the main thread.
     */
    @MainThread
    suspend fun size(): Size
}
