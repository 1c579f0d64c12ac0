/*
 * Declares a Kotlin continuation that can also be cancelled, resumed with a cancellation callback,
 * resumed without dispatch, or resumed through try-then-complete steps, and can report whether it
 * is active or completed. DefaultImpls gives Java callers the body of cancel with its Throwable
 * argument left at its default.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CancellableContinuation2<T> extends Continuation<T> {
    boolean cancel(@Nullable Throwable th);

    void completeResume(@NotNull Object obj);

    void invokeOnCancellation(@NotNull Function1<? super Throwable, Unit> function1);

    boolean isActive();

    boolean isCompleted();

    void resume(T t, @Nullable Function1<? super Throwable, Unit> function1);

    void resumeUndispatched(@NotNull CoroutineDispatcher cleanupDispatcher, T t);

    @Nullable
    Object tryResume(T t, @Nullable Object obj, @Nullable Function1<? super Throwable, Unit> function1);

    @Nullable
    Object tryResumeWithException(@NotNull Throwable th);

    public static final class DefaultImpls {
        /**
         * Bit 0 of i marks the Throwable as omitted, so it is replaced by null before delegating.
         * For example, i = 1 passes null even when th is set, and i = 0 passes th through. A
         * non-null obj marks a super call with defaults, which throws
         * UnsupportedOperationException.
         */
        public static boolean cancel$default(CancellableContinuation2 cancellableContinuation2, Throwable th, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    th = null;
                }
                return cancellableContinuation2.cancel(th);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
        }
    }
}
