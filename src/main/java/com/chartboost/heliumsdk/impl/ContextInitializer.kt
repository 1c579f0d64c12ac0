package com.chartboost.heliumsdk.impl

import android.content.Context

/** Keeps the application context that the ironSource adapter starts its SDK with. */
object ContextInitializer {
    var context: Context? = null
        private set

    fun init(appContext: Context) {
        context = appContext
    }
}
