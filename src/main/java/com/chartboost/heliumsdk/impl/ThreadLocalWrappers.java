package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

public final class ThreadLocalWrappers {
    @NotNull
    public static final <T> ThreadLocalReference<T> wrap(@NotNull ThreadLocal<T> threadLocal, T t) {
        return new ThreadLocalReferenceImpl(t, threadLocal);
    }
}
