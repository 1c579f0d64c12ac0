/*
 * Combines a readable flow with a value collector, adding reset, an Integer count state, and a
 * non-suspending tryEmit alongside the suspending emit.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResettableStateFlow<T> extends ReadOnlyFlow<T>, ValueCollector<T> {
    void reset();

    @NotNull
    ReadableValue<Integer> getCountState();

    @Override
    @Nullable Object emit(T t, @NotNull Continuation<? super Unit> continuation);
    boolean tryEmit(T t);
}
