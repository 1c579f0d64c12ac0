package com.chartboost.heliumsdk.impl

/** Answers a network SDK's start (Mintegral's [SdkInitializer]): started, or failed with a message. */
interface Callback3 {
    fun onSuccess()

    fun onFailure(message: String)
}
