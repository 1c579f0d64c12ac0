/*
 * Turns a ThreadLocal and a value into a coroutine context element that sets the thread local to
 * that value while the coroutine runs, and restores it afterwards.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;
import org.jetbrains.annotations.NotNull;

public final class ThreadLocalWrappers {
    @NotNull
    public static final <T> ThreadContextElement<T> wrap(@NotNull ThreadLocal<T> threadLocal, T t) {
        return ThreadContextElementKt.asContextElement(threadLocal, t);
    }
}
