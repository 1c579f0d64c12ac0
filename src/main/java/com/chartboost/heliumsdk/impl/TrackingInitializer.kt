package com.chartboost.heliumsdk.impl

import android.app.Application

/** Start-up initialiser of event tracking: the tracker must be up before the app tracks its first event. */
class TrackingInitializer {
    fun init(application: Application) {
        SdkManager2.init(application)
    }

    companion object {
        @JvmField
        val instance = TrackingInitializer()
    }
}
