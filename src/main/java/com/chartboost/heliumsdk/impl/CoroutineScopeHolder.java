/*
 * Contract for objects that expose a non-null coroutine context for running work.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public interface CoroutineScopeHolder {
   @NotNull
   CoroutineContext getCoroutineContext();
}
