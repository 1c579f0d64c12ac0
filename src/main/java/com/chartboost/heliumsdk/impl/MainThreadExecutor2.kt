package com.chartboost.heliumsdk.impl

import android.os.Handler
import android.os.Looper

/** Runs tasks on the main thread: at once when already there, or posted, or after a delay. */
object MainThreadExecutor2 {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun execute(task: Runnable?) {
        if (task == null) return
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else handler.post(task)
    }

    @JvmStatic
    fun postDelayed(task: () -> Unit, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
