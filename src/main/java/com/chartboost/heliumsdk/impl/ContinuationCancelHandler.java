package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationCancelHandler extends CancellationHandlerBase {
    @JvmField
    @NotNull
    public final CancellableTask<?> continuation;

    public ContinuationCancelHandler(@NotNull CancellableTask<?> continuation) {

        this.continuation = continuation;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null; any other type throws ClassCastException.
        cancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    // Passes the parent's cancellation cause on to the continuation
    @Override
    public void cancel(@Nullable Throwable cause) {
        CancellableTask<?> cancellableTask = this.continuation;
        // The cause argument is ignored; the cause is derived from the parent instead.
        cancellableTask.cancelWith(cancellableTask.cancellationCauseOf(getParent()));
    }
}
