package com.chartboost.heliumsdk.impl

import android.content.Context

/** Asked by a waterfall to load an ad unit again (its loader's start). */
interface AdCheckLoadListener {
    fun loadAd(adUnitId: String, adFormat: SessionHolder, context: Context, adListener: NativeAdListener, loadFrom: Int)
}
