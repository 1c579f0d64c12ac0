/*
 * A shared no-op coroutine continuation that reports an empty coroutine context and ignores any
 * result it is resumed with. It fits anywhere a Continuation is required but nothing should run
 * afterwards.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    @NotNull
    private static final CoroutineContext context = EmptyCoroutineContext.INSTANCE;

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private EmptyContinuation() {
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
    }
}
