package com.chartboost.heliumsdk.impl

import android.content.Context

/** The server-time source behind [SdkManager3] (`SdkInfoDelegate` there). */
interface InfoSource {
    val hasFetchTime: Boolean
    val defaultValue: String

    fun getCurrentServerTime(applicationContext: Context): Long

    fun onResult(result: AdEvent)
}
