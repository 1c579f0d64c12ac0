package com.chartboost.heliumsdk.impl

import android.os.Bundle

/** What a splash adapter reports (see [FullscreenAdListener]): fill, show, skip, click and failures. */
interface ProgressListener : AdLifecycleListener {
    fun onSuccess(bundle: Bundle)
    fun onStart(bundle: Bundle)
    fun onAdSkipped(bundle: Bundle)
    fun onComplete(bundle: Bundle)
    fun onError(bundle: Bundle, error: AdError)
    fun onErrorBundle(bundle: Bundle, error: AdError)
}
