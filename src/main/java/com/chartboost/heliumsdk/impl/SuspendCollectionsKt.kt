package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Awaits all jobs of the collection and returns their results.
 * An empty collection gives an empty list.
 */
public suspend fun <T> Collection<Deferred<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    val array = toTypedArray()
    return kotlinx.coroutines.awaitAll(*array)
}

/**
 * Executes the jobs of the collection one after another.
 */
public suspend fun Collection<Job>.awaitEach(): Unit = forEach { it.join() }
