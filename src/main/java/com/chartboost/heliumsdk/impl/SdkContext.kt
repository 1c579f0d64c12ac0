package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Context

/**
 * The public ad SDK object, one a process: it holds the [SdkManager] that the ad objects and adapters
 * share, and hands itself to it as the wrapping SDK that adapters are built with.
 */
class SdkContext private constructor(context: Context) {
    private val appContext: Context = context.applicationContext
    private val sdkManager = SdkManager()

    init {
        sdkManager.setWrappingSdk(this)
    }

    /** What the SDK's start answers, on the main thread. */
    fun interface Callback {
        fun invoke(result: StartResult?)
    }

    fun getSdkManager(): SdkManager = sdkManager

    /** The resumed activity that the SDK tracks, if any. */
    fun getActivity(): Activity? = sdkManager.getActivity()

    /** The SDK key the SDK was started with. */
    fun identifier(): String? = sdkManager.getSdkKey()

    /** Starts the SDK with its key; without a key nothing starts and the callback is not called. */
    fun start(sdkKey: String?, callback: Callback?) {
        sdkManager.initialize(appContext, sdkKey)
        if (sdkManager.getSdkKey() != null) {
            sdkManager.initSdk(callback)
        }
    }

    companion object {
        @Volatile
        private var instance: SdkContext? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): SdkContext =
            instance ?: SdkContext(context).also { instance = it }
    }
}
