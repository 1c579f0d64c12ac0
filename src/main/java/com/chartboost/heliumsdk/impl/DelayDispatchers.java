package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatchersKt;

import org.jetbrains.annotations.NotNull;

/** Holds the dispatcher that is used for delays. */
public final class DelayDispatchers {

    private static final boolean delayEnabled =
            CodecHelper.decodeBoolean(
                    "kotlinx.coroutines.main.delay",
                    false);

    @NotNull
    private static final Delay mainDispatcher = createMainDispatcher();

    @NotNull
    public static final Delay getMainDispatcher() {
        return mainDispatcher;
    }

    // Uses the main dispatcher only when enabled, present and able to schedule; else the fallback
    @NotNull
    private static final Delay createMainDispatcher() {
        if (!delayEnabled) {
            return DefaultExecutor.INSTANCE;
        }

        MainCoroutineDispatcher factory = DefaultTextStyles.getTextMetrics();
        return !MainDispatchersKt.isMissing(factory) && factory instanceof Delay
                ? (Delay) factory
                : DefaultExecutor.INSTANCE;
    }

}
