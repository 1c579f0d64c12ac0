/*
 * Helpers that drain a flow to completion, either by suspending the caller or in a launched job.
 */
package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun Flow<*>.consume() {
    collect()
}

// 遍历执行
internal suspend fun <T> Flow<T>.collectWith(action: suspend (T) -> Unit) {
    // buffer(0) runs the actions in a producer coroutine and hands their results to the terminal
    // collect over a rendezvous channel.
    map(action)
        .buffer(0)
        .collect()
}

// 异步遍历执行
internal fun <T> Flow<T>.launchCollect(scope: CoroutineScope): Job = scope.launch { collect() }
