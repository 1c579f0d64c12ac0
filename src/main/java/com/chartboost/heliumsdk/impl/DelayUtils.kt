@file:JvmName("DelayUtils")
@file:OptIn(InternalCoroutinesApi::class)

package com.chartboost.heliumsdk.impl

import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

suspend fun delay(timeMillis: Long) {
  if (timeMillis <= 0) return
  // kotlinx's delay schedules the resume on the context's Delay, else on its default one (the main dispatcher's when
  // kotlinx.coroutines.main.delay is set); Long.MAX_VALUE means waiting until cancelled
  kotlinx.coroutines.delay(timeMillis)
}

val CoroutineContext.delayDispatcher: Delay
  get() = this[ContinuationInterceptor] as? Delay ?: Dispatchers.Main as Delay

fun Duration.toDelayMillis(): Long = if (this > Duration.ZERO) this.inWholeMilliseconds.coerceAtLeast(1) else 0
