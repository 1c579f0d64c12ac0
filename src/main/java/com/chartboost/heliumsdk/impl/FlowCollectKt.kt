package com.chartboost.heliumsdk.impl

internal suspend fun FlowSource<*>.consume() {
    collect(NoOpCollector)
}

// 遍历执行
internal suspend fun <T> FlowSource<T>.collectWith(action: suspend (T) -> Unit) {
    transform(action)
        .buffer(0)
        .collect()
}

// 异步遍历执行
internal fun <T> FlowSource<T>.launchCollect(scope: CoroutineWrapper): AdDisplayStateJob = scope.launch { collect() }
