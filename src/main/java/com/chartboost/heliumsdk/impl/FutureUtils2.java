/*
 * Links a cancellable continuation to a Future by registering a FutureDisposable that wraps the
 * future as the continuation's cancellation handler. Cancelling the continuation then reaches the
 * future.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;

/**
 * Invokes `future.cancel()` on cancellation
 */
final class FutureUtils2 {
    public static final void bindFuture(@NotNull CancellableContinuation2<?> bindFuture, @NotNull Future<?> future) {
        bindFuture.invokeOnCancellation(new FutureDisposable(future));
    }
}
