package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

/**
 * Flow that can be fused with an adjacent context, buffer capacity and buffer overflow setting.
 */
public interface Fusible<T> extends FlowSource<T> {
    @NotNull
    FlowSource<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);

    final class DefaultImpls {
        /**
         * Calls {@link Fusible#fuse} with the default value for every argument whose bit is set in {@code mask}.
         */
        public static FlowSource fuse$default(Fusible fusible, CoroutineContext context, int capacity,
                BufferOverflow onBufferOverflow, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }
            return fusible.fuse((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? -3 : capacity,
                    (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
        }
    }
}
