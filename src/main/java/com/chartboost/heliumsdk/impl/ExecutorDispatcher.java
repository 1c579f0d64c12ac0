package com.chartboost.heliumsdk.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExecutorDispatcher extends ExecutorBackedDispatcher implements ScheduledDispatcher {

    @NotNull
    private final Executor executor;

    public ExecutorDispatcher(@NotNull Executor executor) {
        this.executor = executor;
        ExecutorSetup.prepare(getExecutor());
    }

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
    public Disposable2 scheduleDelayed(long delayMillis, @NotNull Runnable runnable, @NotNull CoroutineContext coroutineContext) {
        ScheduledFuture scheduledFutureScheduleTask;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        ScheduledExecutorService scheduledExecutorService2 = scheduledExecutorService;
        if (scheduledExecutorService2 == null || (scheduledFutureScheduleTask = scheduleTask(scheduledExecutorService2, runnable, coroutineContext, delayMillis)) == null) {
            return DelayDefaults.fallbackDelay.scheduleDelayed(delayMillis, runnable, coroutineContext);
        }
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
            DefaultTextStyles.getTertiaryStyle().dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public void scheduleResume(long delayMillis, @NotNull CancellableContinuation2<? super Unit> cancellableContinuation2) {
        ScheduledFuture scheduledFutureScheduleTask;
        Executor executor = getExecutor();
        ScheduledExecutorService scheduledExecutorService = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduledExecutorService = (ScheduledExecutorService) executor;
        }
        ScheduledExecutorService scheduledExecutorService2 = scheduledExecutorService;
        if (scheduledExecutorService2 != null && (scheduledFutureScheduleTask = scheduleTask(scheduledExecutorService2, new ResumeRunnable(this, cancellableContinuation2), cancellableContinuation2.getContext(), delayMillis)) != null) {
            CoroutineUtilsKt.cancelFutureOnCancellation(cancellableContinuation2, scheduledFutureScheduleTask);
        } else {
            DelayDefaults.fallbackDelay.scheduleResume(delayMillis, cancellableContinuation2);
        }
    }

    private final void reportRejection(CoroutineContext coroutineContext, RejectedExecutionException rejectedExecutionException) {
        CoroutineUtilsKt.cancelContext(coroutineContext, CancellationExceptions.create("The task was rejected", rejectedExecutionException));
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
        executorService.shutdown();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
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
