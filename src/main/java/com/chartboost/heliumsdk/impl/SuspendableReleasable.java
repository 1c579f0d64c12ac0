/*
 * Declares a suspending prepare, seen from Java as taking a Continuation and returning Object,
 * plus a plain release.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendableReleasable {
    @Nullable
    Object prepare(@NotNull Continuation<? super Unit> p0);

    void release();
}
