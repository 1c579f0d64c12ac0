/*
 * Kotlin coroutine that also serves as a Deferred, answering the Deferred read and await methods
 * from its own completion state through the AbstractCoroutine internals.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.selects.SelectClause1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AsyncDeferredValue<T> extends AbstractCoroutine<T> implements Deferred<T> {

    public AsyncDeferredValue(@NotNull CoroutineContext parentContext, boolean lazy) {
        super(parentContext, true, lazy);
    }

    @Override
    public T getCompleted() {
        // Reads the stored result through the base class's internal accessor; the cast to T is
        // unchecked.
        return (T) getCompletedInternal$kotlinx_coroutines_core();
    }

    @Override
    public SelectClause1<T> getOnAwait() {
        return (SelectClause1<T>) getOnAwaitInternal();
    }

    @Override
    @Nullable
    public Object await(@NotNull Continuation<? super T> completion) {
        // Suspends through the base class; the returned Object is either the result or the
        // coroutine suspension marker.
        return awaitInternal((Continuation) completion);
    }
}
