package com.chartboost.heliumsdk.impl

import kotlin.BuilderInference

/**
 * Creates a flow whose [block] sends values through a [ChannelProducer].
 */
public fun <T> channelFlow(@BuilderInference block: suspend ChannelProducer<T>.() -> Unit): FlowSource<T> {
    return ChannelProducerFlow(block)
}

/**
 * Creates a flow whose [block] emits values directly to the collector.
 */
public fun <T> flow(@BuilderInference block: suspend FlowCollector<T>.() -> Unit): FlowSource<T> {
    return FunctionFlow(block)
}

/**
 * Creates a flow that emits the single [value].
 */
public fun <T> flowOf(value: T): FlowSource<T> {
    return object : FlowSource<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            collector.emit(value)
        }
    }
}

/**
 * Creates a flow that emits the elements of this iterable in order.
 */
public fun <T> Iterable<T>.asFlow(): FlowSource<T> {
    return object : FlowSource<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val iterator = this@asFlow.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        }
    }
}
