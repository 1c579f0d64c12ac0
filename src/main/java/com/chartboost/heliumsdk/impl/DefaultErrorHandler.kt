package com.chartboost.heliumsdk.impl

/** Rethrows each parse error, so an invalid optional value fails the parse too. */
object DefaultErrorHandler : ErrorHandler2 {
    override fun onError(exc: Exception) {
        throw exc
    }
}
