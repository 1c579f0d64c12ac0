/*
 * Redeclares FlowSource's collect for a flow of T; it takes a collector of any supertype of T plus
 * a Kotlin continuation, and its nullable Object result follows the suspend calling convention.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ReadOnlyFlow<T> extends FlowSource<T> {
    @Override
    @Nullable
    Object collect(@NotNull ValueCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
