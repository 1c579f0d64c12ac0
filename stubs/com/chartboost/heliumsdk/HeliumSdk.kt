/*
 * Stand-in for the Chartboost Mediation (Helium) SDK, which no registry serves: its start answers at once,
 * failing without an app id or signature; what the next loads answer (a winning bid's info, or no fill)
 * is what a test sets. No network.
 */
package com.chartboost.heliumsdk

import android.content.Context

object HeliumSdk {
    interface HeliumSdkListener {
        fun didInitialize(error: Error?)
    }

    var appId: String? = null
        private set
    var appSignature: String? = null
        private set
    var testMode = false
        private set

    /** The winning bid's info that the next loads answer with; null: no fill (until a test sets one). */
    @JvmStatic
    var fill: Map<String, String>? = null

    @JvmStatic
    fun start(context: Context, appId: String, appSignature: String, listener: HeliumSdkListener?) {
        if (appId.isEmpty() || appSignature.isEmpty()) {
            listener?.didInitialize(Error("app id and signature are required"))
            return
        }
        this.appId = appId
        this.appSignature = appSignature
        listener?.didInitialize(null)
    }

    @JvmStatic
    fun setTestMode(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic
    fun getVersion(): String = "stand-in"
}
