package com.chartboost.heliumsdk.impl;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DeferredResumer<T> extends CancelHandler {

    public DeferredResumer(@NotNull CancellableContinuation<? super T> continuation) {
        this.continuation = (CancellableContinuation<T>) continuation;
    }

    @Override
    public void onComplete(@Nullable Throwable cause) {
        Object state = this.getJob().getState();
        if (state instanceof FailureWrapper) {
            // If the state is {@link FailureWrapper}, resume with a failure containing the cause.
            Continuation<T> continuation1 = this.continuation;
            Result.Companion companion = Result.Companion;
            Throwable cause2 = ((FailureWrapper) state).cause;
            continuation1.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause2)));
        } else {
            Continuation<T> continuation1 = this.continuation;
            Result.Companion companion = Result.Companion;
            Object result = ResultMapper.unwrapState(state);
            continuation1.resumeWith(Result.constructor_impl(result));
        }
    }

    @Override
    public Object invoke(Object cause) {
        onComplete((Throwable) cause);
        return Unit.INSTANCE;
    }

    @NotNull
    private final CancellableContinuation<T> continuation;

}
