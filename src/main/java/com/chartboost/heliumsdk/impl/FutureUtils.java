package com.chartboost.heliumsdk.impl;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {

    /**
     * Waits until the specified {@link Future} completes its execution and returns its result.
     *
     * @param future the input {@link Future}.
     * @return the computation result of the specified {@link Future}.
     * @throws CancellationException     if the computation was cancelled.
     * @throws ExecutionException        if the computation threw an exception.
     */
    @CanIgnoreReturnValue
    public static <V> V getUninterruptibly(final Future<V> future) throws ExecutionException {
        boolean interrupted = false;
        try {
            // This loops on every interrupt, so it returns only with a result or throws
            // ExecutionException or CancellationException. Interrupts never end the wait early.
            while(true) {
                try {
                    V result = future.get();
                    return result;
                } catch (InterruptedException e) {
                    // Remember the interrupt and keep waiting, so the flag can be restored on
                    // exit.
                    interrupted = true;
                }
            }
        } finally {
            // restore the interrupt flag swallowed while waiting
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
