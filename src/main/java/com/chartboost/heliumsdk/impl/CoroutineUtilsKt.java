/*
 * Static Java-callable wrappers over the kotlinx.coroutines JobKt helpers: checking and enforcing
 * whether a context is active, fetching its Job, cancelling jobs, contexts or children, joining,
 * and tying a Future or disposable handle to a job. The class keeps no state, and each method
 * forwards straight to the library. The Default variants follow Kotlin's default-argument
 * convention: a set bit in mask marks an omitted argument, which is replaced by null before
 * forwarding, and marker is ignored.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtilsKt {
    public static final boolean isActive(@NotNull CoroutineContext context) {
        return JobKt.isActive(context);
    }

    @NotNull
    public static final Job getJob(@NotNull CoroutineContext context) {
        return JobKt.getJob(context);
    }

    public static final void cancelFutureOnCancellation(@NotNull CancellableContinuation2<?> continuation, @NotNull Future<?> future) {
        FutureUtils2.bindFuture(continuation, future);
    }

    @NotNull
    public static final CompletableJob asDisposable(@Nullable Job job) {
        // Creates a new CompletableJob whose parent is the given job; a null job yields a job with
        // no parent.
        return JobKt.Job(job);
    }

    public static CompletableJob asDisposableDefault(Job job, int mask, Object marker) {
        // Bit 0 of mask marks job as omitted: mask 1 builds a parentless job even when job is
        // non-null, while mask 0 uses job as the parent.
        return JobKt.Job((mask & 1) != 0 ? null : job);
    }

    public static void cancelContextDefault(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        // Bit 0 drops cause, so mask 1 cancels the context's job with no explicit cause.
        JobKt.cancel(context, (mask & 1) != 0 ? null : cause);
    }

    public static final void cancelWithMessage(@NotNull Job job, @NotNull String message, @Nullable Throwable cause) {
        JobKt.cancel(job, message, cause);
    }

    @NotNull
    public static final DisposableHandle attachChildHandle(@NotNull Job job, @NotNull DisposableHandle child) {
        return JobKt.disposeOnCompletion(job, child);
    }

    public static void cancelWithMessageDefault(Job job, String message, Throwable cause, int mask, Object marker) {
        // Here cause is the third argument and its bit is 2: mask 2 or 3 drops cause, while mask 1
        // keeps it, because message has no default.
        JobKt.cancel(job, message, (mask & 2) != 0 ? null : cause);
    }

    public static final void cancelContext(@NotNull CoroutineContext context, @Nullable CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    @Nullable
    public static final Object join(@NotNull Job job, @NotNull Continuation<? super Unit> continuation) {
        // Suspending call: it returns COROUTINE_SUSPENDED while the job is unfinished, and the
        // continuation is resumed once the job completes.
        return job.join(continuation);
    }

    public static final void ensureActive(@NotNull CoroutineContext context) {
        // Throws the job's CancellationException when the context's job is no longer active.
        JobKt.ensureActive(context);
    }

    public static final void cancelChildren(@NotNull Job job) {
        // Cancels only the children, with a null cause; the job itself stays active.
        JobKt.cancelChildren(job, (CancellationException) null);
    }
}
