package com.chartboost.heliumsdk.impl

import android.util.Log

/** Writes each parse error to the log. */
object LoggingErrorReporter : ErrorHandler2 {
    override fun onError(exc: Exception) {
        Log.e("DivParsing", exc.message, exc)
    }

    override fun onErrorWithMessage(exc: Exception, str: String) {
        Log.e("DivParsing", "$str: ${exc.message}", exc)
    }
}
