/*
 * Receives values one at a time through emit, a Kotlin suspending call seen from Java: it takes
 * the caller's Continuation and returns an Object, which may be the suspension marker.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueCollector<T> {
    @Nullable
    Object emit(T t, @NotNull Continuation<? super Unit> continuation);
}
