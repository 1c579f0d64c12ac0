package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Loads one ad within a timeout and tells its listener how it went. */
interface AdLoader {
    val isLoaded: StateFlow<Boolean> get() = MutableStateFlow(false)

    fun load(timeout: Long, listener: AdLoadListener?) {}

    interface AdLoadListener {
        fun onLoad()
        fun onTimeout()
        fun onError()
    }
}

/** An ad whose load can be awaited: true when loaded, false when it failed. */
interface Ad {
    suspend fun awaitLoad(): Boolean
}
