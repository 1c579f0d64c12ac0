/*
 * Hands a throwable back unchanged and, when the class loads, resolves two class names, each with
 * a literal fallback.
 */
package com.chartboost.heliumsdk.impl;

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
        String name;

        // Any Throwable from loading the class is caught and the literal name is used instead, so
        // class setup never fails here.
        try {
            name = Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").getCanonicalName();
        } catch (Throwable t) {
            name = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        baseContinuationName = name;

        try {
            name = CoroutineStackTrace.class.getCanonicalName();
        } catch (Throwable t) {
            name = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        stackTraceRecoveryName = name;
    }
}
