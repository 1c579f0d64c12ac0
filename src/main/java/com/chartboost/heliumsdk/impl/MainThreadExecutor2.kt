package com.chartboost.heliumsdk.impl

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread after a delay. */
object MainThreadExecutor2 {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
