/*
 * Job node that forwards a parent job's cancellation to a cancellable continuation. Because
 * getOnCancelling returns true, the job invokes this node as soon as it starts cancelling rather
 * than only when it completes, and invoke then hands off to cancel.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.jvm.JvmField;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationCancelHandler extends JobNode {
    @JvmField
    @NotNull
    public final CancellableContinuationImpl<?> continuation;

    public ContinuationCancelHandler(@NotNull CancellableContinuationImpl<?> continuation) {

        this.continuation = continuation;
    }

    @Override
    public void invoke(Throwable obj) {
        cancel((Throwable) obj);
    }

    // Passes the parent's cancellation cause on to the continuation
    public void cancel(@Nullable Throwable cause) {
        CancellableContinuationImpl<?> cancellableTask = this.continuation;
        // Rather than the given argument, the cause comes from getContinuationCancellationCause
        // applied to this node's job.
        cancellableTask.parentCancelled$kotlinx_coroutines_core(cancellableTask.getContinuationCancellationCause(getJob()));
    }

    @Override
    public boolean getOnCancelling() {
        return true;
    }
}
