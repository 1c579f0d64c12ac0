@file:OptIn(kotlin.experimental.ExperimentalTypeInference::class)

package com.chartboost.heliumsdk.impl

import kotlin.BuilderInference
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Creates a flow whose [block] sends values through a [ProducerScope].
 */
public fun <T> channelFlow(@BuilderInference block: suspend ProducerScope<T>.() -> Unit): Flow<T> {
    return kotlinx.coroutines.flow.channelFlow(block)
}

/**
 * Creates a flow whose [block] emits values directly to the collector.
 */
public fun <T> flow(@BuilderInference block: suspend FlowCollector<T>.() -> Unit): Flow<T> {
    return kotlinx.coroutines.flow.flow(block)
}

/**
 * Creates a flow that emits the single [value].
 */
public fun <T> flowOf(value: T): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            collector.emit(value)
        }
    }
}

/**
 * Creates a flow that emits the elements of this iterable in order.
 */
public fun <T> Iterable<T>.asFlow(): Flow<T> {
    return object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val iterator = this@asFlow.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        }
    }
}
