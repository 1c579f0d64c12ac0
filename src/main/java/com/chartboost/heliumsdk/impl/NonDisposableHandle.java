/*
 * Provides one shared kotlinx.coroutines handle whose operations all do nothing. dispose has no
 * effect, getParent returns no job, and childCancelled reports the cancellation as not handled.
 * The private constructor leaves INSTANCE as the only object.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NonDisposableHandle implements DisposableHandle, ChildHandle {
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
    public Job getParent() {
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
