/*
 * Resumes a suspended coroutine with the final outcome of the job this node is attached to: when
 * the job completes, the node reads the job's state and resumes the stored continuation with
 * either a failure carrying the job's exception or the unboxed result value.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupportKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DeferredResumer<T> extends JobNode {

    public DeferredResumer(@NotNull CancellableContinuation<? super T> continuation) {
        // The cast narrows the wildcard type so the continuation can be resumed with a plain T.
        this.continuation = (CancellableContinuation<T>) continuation;
    }

    public void onComplete(@Nullable Throwable cause) {
        Object state = this.getJob().getState$kotlinx_coroutines_core();
        // A CompletedExceptionally state means the job failed or was cancelled, and its own cause,
        // not the cause parameter, becomes the failure.
        if (state instanceof CompletedExceptionally) {
            // If the state is {@link CompletedExceptionally}, resume with a failure containing the cause.
            Continuation<T> continuation1 = this.continuation;
            Result.Companion companion = Result.Companion;
            Throwable cause2 = ((CompletedExceptionally) state).cause;
            continuation1.resumeWith(ResultKt.createFailure(cause2));
        } else {
            Continuation<T> continuation1 = this.continuation;
            Result.Companion companion = Result.Companion;
            // unboxState strips the job's internal state wrapper so the continuation receives the
            // bare value.
            Object result = JobSupportKt.unboxState(state);
            continuation1.resumeWith(result);
        }
    }

    @Override
    public void invoke(Throwable cause) {
        onComplete((Throwable) cause);
    }

    @Override
    public boolean getOnCancelling() {
        // Returning false asks for notification on final completion rather than when cancelling
        // starts, so the state read in onComplete is already final.
        return false;
    }

    @NotNull
    private final CancellableContinuation<T> continuation;

}
