/*
 * Read-only view over a StateFlow together with an optional Job. The current value, the replay
 * cache and collection all forward to the wrapped flow, so what callers observe is whatever that
 * flow holds at the moment. Fusing with a context, capacity or overflow policy is handed to
 * StateFlowKt.fuseStateFlow.
 */
package com.chartboost.heliumsdk.impl;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.CancellableFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.internal.FusibleFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ReadOnlyStateFlow<T> implements StateFlow<T>, CancellableFlow<T>, FusibleFlow<T> {
    @Nullable
    private final Job errorHandler;
    private final StateFlow<T> flow;

    public ReadOnlyStateFlow(@NotNull StateFlow<? extends T> flow, @Nullable Job errorHandler) {
        this.errorHandler = errorHandler;
        // The cast lets a flow of some subtype of T serve values typed as T; this wrapper only
        // reads from it.
        this.flow = (StateFlow<T>) flow;
    }

    @Override
    @NotNull
    public Flow<T> fuse(@NotNull CoroutineContext context, int capacity,
            @NotNull BufferOverflow onBufferOverflow) {
        // Passes this wrapper, not the inner flow, along with the requested context, capacity and
        // overflow policy.
        return StateFlowKt.fuseStateFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    @Nullable
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        // Suspends inside the inner flow's collect; a StateFlow collection does not complete
        // normally.
        return flow.collect(collector, continuation);
    }

    @Override
    public T getValue() {
        // Reads the inner flow's value on each call and keeps no copy here.
        return flow.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        // For a StateFlow this list holds just the current value.
        return flow.getReplayCache();
    }
}
