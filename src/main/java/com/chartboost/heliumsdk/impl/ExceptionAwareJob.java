/*
 * Coroutine with a Unit result that routes a failure ending the job into the context's exception
 * handling.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

class ExceptionAwareJob extends AbstractCoroutine<Unit> {
    @Override
    protected boolean handleJobException(@NotNull Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), e);
        // Returning true marks the exception as handled.
        return true;
    }

    public ExceptionAwareJob(@NotNull CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, true, initParentJob);
    }
}
