/*
 * Adds a combine extension, exported to Java as flowCombine, that on collection emits every value
 * of the library's combine of the receiver with flow1, mapped through transform.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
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
            collector.emitAll(kotlinx.coroutines.flow.combine(this@combine, flow1, transform))
        }
    }
}
