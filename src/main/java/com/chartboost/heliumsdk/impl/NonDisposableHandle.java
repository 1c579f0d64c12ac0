package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stateless singleton: dispose does nothing, getParent is always null and childCancelled always
 * returns false.
 */
public final class NonDisposableHandle implements Disposable2, ChildHandle {
    @NotNull
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public boolean childCancelled(@NotNull Throwable cause) {
        return false;
    }

    @Override
    public void dispose() {
    }

    @Override
    @Nullable
    public AdDisplayStateJob getParent() {
        return null;
    }

    private NonDisposableHandle() {
    }

    @Override
    @NotNull
    public String toString() {
        return "NonDisposableHandle";
    }
}
