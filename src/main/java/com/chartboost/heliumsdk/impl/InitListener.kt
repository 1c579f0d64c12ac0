package com.chartboost.heliumsdk.impl

import android.content.Context

/** The adapter's part that every network serves: its versions, its start, and freeing a zone's ad. */
interface InitListener {
    val adapterVersion: String
    val sdkVersion: String

    fun initialize(env: InitParameters, context: Context?, callback: InitCallback)

    fun removeAd(bidResponse: String)
}
