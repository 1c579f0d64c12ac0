package com.chartboost.heliumsdk.impl

import android.app.Application

/** Start-up initialiser of the remote config: the A/B store, then the server-time store that reads through it. */
class ec0 {
    fun OvzgN8Tv(application: Application) {
        DataStore.instance.init(application)
        SdkManager3.instance.init(application)
    }

    companion object {
        @JvmField
        val Oj = ec0()
    }
}
