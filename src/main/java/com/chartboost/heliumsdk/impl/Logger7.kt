package com.chartboost.heliumsdk.impl

import android.util.Log

/** Static logger of the tracking and device code (minimal: the members config-infra calls). */
object Logger7 {
    @JvmStatic
    fun log(tag: String, msg: String?) {
        if (Logger2.isDebugEnabled()) Log.d(tag, msg ?: "")
    }
}
