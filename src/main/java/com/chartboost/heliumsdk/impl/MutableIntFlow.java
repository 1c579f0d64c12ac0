/*
 * Integer state flow built on SharedFlowImpl that replays its latest value to collectors. getValue
 * reads that value, and tryAdd emits the current value plus a delta.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

final class MutableIntFlow extends SharedFlowImpl<Integer> implements StateFlow<Integer> {
    public MutableIntFlow(int initialValue) {
        // A replay of 1 with DROP_OLDEST means emitting never suspends. The constructor's tryEmit
        // fills the replay slot, so getValue has a value from the start.
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        tryEmit(initialValue);
    }

    @Override
    @NotNull
    public Integer getValue() {
        Integer valueOf;
        synchronized (this) {
            valueOf = Integer.valueOf(((Number) getLastReplayedLocked()).intValue());
        }
        return valueOf;
    }

    @Override
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        return super.collect(collector, continuation);
    }

    public final boolean tryAdd(int delta) {
        boolean tryEmit;
        synchronized (this) {
            // The read and the emit happen under one lock, so two concurrent tryAdd(1) calls
            // starting from 0 end at 2.
            tryEmit = tryEmit(((Number) getLastReplayedLocked()).intValue() + delta);
        }
        return tryEmit;
    }
}
