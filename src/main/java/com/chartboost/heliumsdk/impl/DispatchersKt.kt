/*
 * Gives a coroutine dispatcher backed by the IO pool that runs at most threadCount tasks at once.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun Dispatchers.limitedDispatcher(threadCount: Int, dispatcherName: String): CoroutineDispatcher =
    Dispatchers.IO.limitedParallelism(threadCount)
