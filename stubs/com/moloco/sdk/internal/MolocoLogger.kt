// Stand-in for the Moloco SDK's logger (com.moloco.sdk.internal.MolocoLogger), which no registry serves
// here: the member the app's files call, writing to Android's log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}
