package com.chartboost.heliumsdk.impl

/**
 * Awaits all jobs of the collection and returns their results.
 * An empty collection gives an empty list.
 */
public suspend fun <T> Collection<Job<T>>.awaitAll(): List<T> {
    if (isEmpty()) return emptyList()
    val array = toTypedArray()
    return AwaitAllImpl(array).await()
}

/**
 * Executes the jobs of the collection one after another.
 */
public suspend fun Collection<AdDisplayStateJob>.awaitEach(): Unit = forEach { it.execute() }
