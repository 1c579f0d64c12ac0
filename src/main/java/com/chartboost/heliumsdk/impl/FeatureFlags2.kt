package com.chartboost.heliumsdk.impl

import android.app.Application

/** Whether the notification module has been started with the app's [Application] (initApplication). */
object FeatureFlags2 {
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun getInstance(): FeatureFlags2 = this

    fun isEnabled(): Boolean = application != null
}
