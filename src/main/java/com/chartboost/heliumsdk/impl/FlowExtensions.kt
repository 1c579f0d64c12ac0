/*
 * Adds two flow operators that wrap the downstream collector: collecting the returned flow
 * collects the upstream one through a wrapper that drops nulls or runs an action before
 * forwarding, with no buffering in between.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only the non-null values of this flow.
 */
internal fun <T> Flow<T?>.passThrough(): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@passThrough.collect(PassThroughCollector(collector))
    }
}

private class PassThroughCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        value?.let { downstream.emit(it) }
    }
}

/**
 * Runs [action] on each value before passing it downstream.
 */
internal fun <T> Flow<T>.onEach(action: suspend (T) -> Unit): Flow<T> = object : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        this@onEach.collect(OnEachCollector(collector, action))
    }
}

private class OnEachCollector<T>(
    private val downstream: FlowCollector<T>,
    private val action: suspend (T) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The action runs before forwarding, so if it throws, the value never reaches downstream.
        action(value)
        downstream.emit(value)
    }
}
