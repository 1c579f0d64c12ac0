/*
 * Future helpers: getDone reads the value of a future that must already be complete, and
 * immediateVoidFuture forwards to Guava's already-completed Void future.
 */
package com.chartboost.heliumsdk.impl;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Futures extends AbstractHelper {
    @CanIgnoreReturnValue
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // Throws IllegalStateException if the future is still pending, so the uninterruptible read
        // that follows never waits for completion.
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return FutureUtils.getUninterruptibly(future);
    }

    public static ListenableFuture<Void> immediateVoidFuture() {
        return com.google.common.util.concurrent.Futures.immediateVoidFuture();
    }
}
