package com.chartboost.heliumsdk.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtilsKt {
    public static final boolean isActive(@NotNull CoroutineContext context) {
        return JobHelper.isActive(context);
    }

    @NotNull
    public static final Job getJob(@NotNull CoroutineContext context) {
        return JobHelper.getJob(context);
    }

    public static final void cancelFutureOnCancellation(@NotNull CancellableContinuation2<?> continuation, @NotNull Future<?> future) {
        FutureUtils2.bindFuture(continuation, future);
    }

    @NotNull
    public static final DisposableHandle asDisposable(@Nullable Job job) {
        return JobHelper.asDisposable(job);
    }

    public static DisposableHandle asDisposableDefault(Job job, int mask, Object marker) {
        return JobHelper.asDisposableDefault(job, mask, marker);
    }

    public static void cancelContextDefault(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        JobHelper.cancelContextDefault(context, cause, mask, marker);
    }

    public static final void cancelWithMessage(@NotNull Job job, @NotNull String message, @Nullable Throwable cause) {
        JobHelper.cancelWithMessage(job, message, cause);
    }

    @NotNull
    public static final Disposable attachChildHandle(@NotNull Job job, @NotNull Disposable child) {
        return JobHelper.attachChildHandle(job, child);
    }

    public static void cancelWithMessageDefault(Job job, String message, Throwable cause, int mask, Object marker) {
        JobHelper.cancelWithMessageDefault(job, message, cause, mask, marker);
    }

    public static final void cancelContext(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        JobHelper.cancelContext(context, cause);
    }

    @Nullable
    public static final Object join(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
        return JobHelper.join(job, continuation);
    }

    public static final void ensureActive(@NotNull CoroutineContext context) {
        JobHelper.ensureActive(context);
    }

    public static final void cancelChildren(@NotNull Job job) {
        JobHelper.cancelChildren(job);
    }
}
