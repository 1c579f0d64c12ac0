package com.chartboost.heliumsdk.impl

/**
 * Cancellation handler that disposes the wrapped resource for any cause, including null.
 */
class DisposeOnCancel(private val disposable: Disposable2) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
