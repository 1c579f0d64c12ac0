package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ReadOnlyStateFlow<T> implements ReadableValue<T>, FlowHolder<T>, Fusible<T> {
    @Nullable
    private final AdDisplayStateJob errorHandler;
    private final ReadableValue<T> flow;

    public ReadOnlyStateFlow(@NotNull ReadableValue<? extends T> flow, @Nullable AdDisplayStateJob errorHandler) {
        this.errorHandler = errorHandler;
        this.flow = (ReadableValue<T>) flow;
    }

    @Override
    @NotNull
    public FlowSource<T> fuse(@NotNull CoroutineContext context, int capacity,
            @NotNull BufferOverflow onBufferOverflow) {
        return StateFlowUtils.stateFuse(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<?> continuation) {
        return flow.collect(collector, continuation);
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }
}
