package com.chartboost.heliumsdk.impl

import kotlin.jvm.JvmName

private fun <T> emptyArrayProvider(): () -> Array<T>? = { null }

@Suppress("UNCHECKED_CAST")
@JvmName("flowCombine")
public fun <T1, T2, R> Flow<T1>.combine(
    flow1: Flow<T2>,
    transform: suspend (T1, T2) -> R
): Flow<R> {
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            collector.combineInternal(arrayOf(this@combine, flow1), emptyArrayProvider()) {
                emit(transform(it[0] as T1, it[1] as T2))
            }
        }
    }
}
