/*
 * Turns a plain Executor into a coroutine dispatcher that supports delays. dispatch hands each
 * runnable to the executor. If the executor rejects it, the coroutine context is cancelled and the
 * runnable is sent on to DefaultTextStyles.getTertiaryStyle() instead. Delayed work uses the
 * executor's own scheduling when it is a ScheduledExecutorService, and falls back to
 * DefaultExecutor when it is not or when scheduling is rejected. close shuts down only an
 * ExecutorService, and equality and hashing follow the executor's identity.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ExceptionsKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ConcurrentKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorDispatcher extends ExecutorCoroutineDispatcher implements Delay {

    @NotNull
    private final Executor executor;

    public ExecutorDispatcher(@NotNull Executor executor) {
        this.executor = executor;
        // Asks the coroutine library to drop cancelled scheduled futures from the executor's queue
        // where the executor supports this, so cancelled delays do not pile up.
        ConcurrentKt.removeFutureOnCancel(getExecutor());
    }

    /**
     * Returns null only after a rejection, and only after the context has been cancelled through
     * reportRejection; callers read null as "use DefaultExecutor". For example, a delayMillis of
     * 500 schedules the runnable 500 ms ahead in milliseconds.
     */
    private final ScheduledFuture<?> scheduleTask(ScheduledExecutorService scheduledExecutorService, Runnable runnable, CoroutineContext coroutineContext, long delayMillis) {
        try {
            return scheduledExecutorService.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            reportRejection(coroutineContext, e);
            return null;
        }
    }

    @Override
    @NotNull
    public DisposableHandle invokeOnTimeout(long delayMillis, @NotNull Runnable runnable, @NotNull CoroutineContext coroutineContext) {
        ScheduledFuture scheduledFutureScheduleTask;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        ScheduledExecutorService scheduledExecutorService2 = scheduledExecutorService;
        // Falls back both when the executor cannot schedule and when scheduling was rejected; in
        // the second case the context is already cancelled.
        if (scheduledExecutorService2 == null || (scheduledFutureScheduleTask = scheduleTask(scheduledExecutorService2, runnable, coroutineContext, delayMillis)) == null) {
            return DefaultExecutor.INSTANCE.invokeOnTimeout(delayMillis, runnable, coroutineContext);
        }
        // Wraps the future so the caller gets a DisposableHandle for the timeout.
        return new FutureDisposable(scheduledFutureScheduleTask);
    }

    @Override
    public void dispatch(@NotNull CoroutineContext coroutineContext, @NotNull Runnable runnable) {
        try {
            Executor executor = getExecutor();
            DefaultProvider.getDefault();
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            DefaultProvider.getDefault();
            reportRejection(coroutineContext, e);
            // The task still runs on another dispatcher after the cancellation, so it is not
            // silently dropped and can observe that its context was cancelled.
            DefaultTextStyles.getTertiaryStyle().dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long delayMillis, @NotNull CancellableContinuation<? super Unit> cancellableContinuation2) {
        ScheduledFuture scheduledFutureScheduleTask;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        ScheduledExecutorService scheduledExecutorService2 = scheduledExecutorService;
        if (scheduledExecutorService2 != null && (scheduledFutureScheduleTask = scheduleTask(scheduledExecutorService2, new ResumeRunnable(this, cancellableContinuation2), cancellableContinuation2.getContext(), delayMillis)) != null) {
            // Ties the future to the continuation, so cancelling the continuation also cancels the
            // pending resume.
            JobKt.cancelFutureOnCancellation(cancellableContinuation2, scheduledFutureScheduleTask);
        } else {
            DefaultExecutor.INSTANCE.scheduleResumeAfterDelay(delayMillis, cancellableContinuation2);
        }
    }

    private final void reportRejection(CoroutineContext coroutineContext, RejectedExecutionException rejectedExecutionException) {
        // Cancels the whole coroutine context and keeps the RejectedExecutionException as the
        // cause.
        CoroutineUtilsKt.cancelContext(coroutineContext, ExceptionsKt.CancellationException("The task was rejected", rejectedExecutionException));
    }

    @NotNull
    public Executor getExecutor() {
        return this.executor;
    }

    @Override
    public void close() {
        Executor executor = getExecutor();
        ExecutorService executorService = null;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        }
        if (executorService == null) {
            return;
        }
        // shutdown lets tasks already submitted finish; executors that are not an ExecutorService
        // are left untouched.
        executorService.shutdown();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Compares executors by reference, so two dispatchers over the same executor are equal;
        // this matches the identity hash in hashCode.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).getExecutor() == getExecutor();
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(getExecutor());
    }

    @Override
    @NotNull
    public String toString() {
        return getExecutor().toString();
    }
}
