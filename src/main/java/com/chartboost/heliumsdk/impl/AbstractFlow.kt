package com.chartboost.heliumsdk.impl

import kotlin.coroutines.coroutineContext

internal abstract class AbstractFlow<T> : FlowSource<T>, FlowHolder<T> {
    final override suspend fun collect(collector: ValueCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            doCollect(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * This method represents the implementation of the subclasses.
     * [collector] must be safe, make sure it is called from this.collect only.
     */
    public abstract suspend fun doCollect(collector: ValueCollector<T>)
}
