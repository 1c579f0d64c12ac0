/*
 * Singleton CoroutineScopeHolder whose context is EmptyCoroutineContext, so the context holds no
 * dispatcher, job or other elements.
 */
package com.chartboost.heliumsdk.impl;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyScope implements CoroutineScopeHolder {
    @NotNull
    public static final EmptyScope INSTANCE = new EmptyScope();

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private EmptyScope() {}

    @Override
    public @NotNull CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

}
