package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FlowSource<T> {
    /**
     * Emits the values of this flow into the given [collector].
     */
    @Nullable
    Object collect(@NotNull ValueCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);
}
