package com.chartboost.heliumsdk.impl

import android.content.Context

/** The SDK's own settings: the application's context and the key it was started with. */
object SdkSettings {
    var context: Context? = null
        private set
    var sdkKey: String? = null
        private set

    fun initialize(context: Context, sdkKey: String) {
        this.context = context.applicationContext
        this.sdkKey = sdkKey
    }

    override fun toString(): String = "SdkSettings(package=${context?.packageName}, key=$sdkKey)"
}
