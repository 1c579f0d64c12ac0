package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Futures extends AbstractHelper {
    @CanIgnoreReturnValue
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        Preconditions2.checkState(future.isDone(), "Future was expected to be done: %s", future);
        return FutureUtils.getUninterruptibly(future);
    }

    public static ListenableFuture<Void> immediateVoidFuture() {
        return (ListenableFuture<Void>) CompletedFuture.NULL;
    }
}
