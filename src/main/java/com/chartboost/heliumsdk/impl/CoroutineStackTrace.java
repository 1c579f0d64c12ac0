package com.chartboost.heliumsdk.impl;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStackTrace {

    @NotNull
    public static final <E extends Throwable> E recoverStackTrace(@NotNull E e) {
        return e;
    }

    @NotNull
    private static final StackTraceElement stackTraceElement = new StackTraceProbe().createFrame();

    private static final String baseContinuationName;
    private static final String stackTraceRecoveryName;

    static {
        Object failure;
        Object result;

        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(
                    Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").getCanonicalName());
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            failure = ResultKt.createFailure(t);
            result = Result.constructor_impl(failure);
        }

        if (Result.exceptionOrNull_impl(result) == null) {
            failure = result;
        } else {
            failure = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        baseContinuationName = (String) failure;

        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(CoroutineStackTrace.class.getCanonicalName());
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            failure = ResultKt.createFailure(t);
            result = Result.constructor_impl(failure);
        }

        if (Result.exceptionOrNull_impl(result) == null) {
            failure = result;
        } else {
            failure = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        stackTraceRecoveryName = (String) failure;
    }
}
