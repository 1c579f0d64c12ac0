package com.chartboost.heliumsdk.impl

fun DispatcherSource.limitedDispatcher(threadCount: Int, dispatcherName: String): CoroutineDispatcher =
    DispatcherSource.baseDispatcher().limitedParallelism(threadCount)
