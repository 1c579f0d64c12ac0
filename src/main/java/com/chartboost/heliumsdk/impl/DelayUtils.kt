@file:JvmName("DelayUtils")

package com.chartboost.heliumsdk.impl

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration

suspend fun delay(timeMillis: Long) {
  if (timeMillis <= 0) return
  return suspendCoroutineUninterceptedOrReturn { uCont ->
    val continuation = CancellableContinuationImpl(uCont.intercepted(), 1)
    continuation.initCancellability()
    // Long.MAX_VALUE means waiting forever, so nothing is scheduled
    if (timeMillis < Long.MAX_VALUE) {
      continuation.context.delayDispatcher.scheduleResumeAfterDelay(timeMillis, continuation)
    }
    continuation.getResult()
  }
}

val CoroutineContext.delayDispatcher: ScheduledDispatcher
  get() = this[ContinuationInterceptor] as? ScheduledDispatcher ?: MainDispatchers.mainDispatcher

fun Duration.toDelayMillis(): Long = if (this > Duration.ZERO) this.inWholeMilliseconds.coerceAtLeast(1) else 0
