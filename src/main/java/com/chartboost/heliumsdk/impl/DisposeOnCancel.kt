/*
 * Cancellation callback that disposes the wrapped handle whenever invoked and ignores the cause.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.DisposableHandle

class DisposeOnCancel(private val disposable: DisposableHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
