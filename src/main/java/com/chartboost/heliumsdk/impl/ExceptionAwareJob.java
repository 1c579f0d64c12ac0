package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

class ExceptionAwareJob extends AsyncValue<Unit> {
    @Override
    protected boolean handleException(@NotNull Throwable e) {
        CoroutineExceptionReporter.reportException(getContext(), e);
        return true;
    }

    public ExceptionAwareJob(@NotNull CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, true, initParentJob);
    }
}
