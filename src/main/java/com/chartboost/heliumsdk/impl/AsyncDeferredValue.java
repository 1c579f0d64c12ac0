package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AsyncDeferredValue<T> extends AsyncValue<T> implements Job<T> {

    public AsyncDeferredValue(@NotNull CoroutineContext parentContext, boolean lazy) {
        super(parentContext, true, lazy);
    }

    @Override
    public T getCompleted() {
        return (T) getCompletedResult();
    }


    @Override
    @Nullable
    public Object await(@NotNull Continuation<? super T> completion) {
        return awaitResult((Continuation) completion);
    }
}
