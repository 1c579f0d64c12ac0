package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal class SafeFlow<T>(
    private val delegate: FlowCollector<T>,
    private val block: suspend FlowCollector<in T>.() -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) = delegate.emit(value)

    // Runs the block on a collector bound to the current context, then continues with a chained SafeFlow delegate
    public suspend fun collectSafely() {
        val safeCollector = SafeFlowCollector(delegate, coroutineContext)
        try {
            block(safeCollector)
        } catch (e: Throwable) {
            safeCollector.releaseIntercepted()
            throw e
        }
        safeCollector.releaseIntercepted()
        if (delegate is SafeFlow<*>) {
            delegate.collectSafely()
        }
    }
}
