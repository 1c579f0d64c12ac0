@file:JvmName("DelayUtils")
@file:OptIn(InternalCoroutinesApi::class)

package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

suspend fun delay(timeMillis: Long) {
  if (timeMillis <= 0) return
  return suspendCancellableCoroutine { continuation ->
    // Long.MAX_VALUE means waiting forever, so nothing is scheduled
    if (timeMillis < Long.MAX_VALUE) {
      continuation.context.delayDispatcher.scheduleResumeAfterDelay(timeMillis, continuation)
    }
  }
}

val CoroutineContext.delayDispatcher: Delay
  get() = this[ContinuationInterceptor] as? Delay ?: Dispatchers.Main as Delay

fun Duration.toDelayMillis(): Long = if (this > Duration.ZERO) this.inWholeMilliseconds.coerceAtLeast(1) else 0
