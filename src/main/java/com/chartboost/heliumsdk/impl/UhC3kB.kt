package com.chartboost.heliumsdk.impl

import android.app.Application

/** Start-up initialiser of event tracking: the tracker must be up before the app tracks its first event. */
class UhC3kB {
    fun bj0d40n0(application: Application) {
        SdkManager2.init(application)
    }

    companion object {
        @JvmField
        val Oj_5 = UhC3kB()
    }
}
