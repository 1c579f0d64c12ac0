package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

/** Holds the dispatcher that is used for delays. */
public final class DelayDispatchers {

    private static final boolean delayEnabled =
            CodecHelper.decodeBoolean(
                    "kotlinx.coroutines.main.delay",
                    false);

    @NotNull
    private static final ScheduledDispatcher mainDispatcher = createMainDispatcher();

    @NotNull
    public static final ScheduledDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    // Uses the main dispatcher only when enabled, present and able to schedule; else the fallback
    @NotNull
    private static final ScheduledDispatcher createMainDispatcher() {
        if (!delayEnabled) {
            return FallbackDispatcher.INSTANCE;
        }

        MainDispatcher factory = DefaultTextStyles.getTextMetrics();
        return !MissingDispatchers.isMissing(factory) && factory instanceof ScheduledDispatcher
                ? (ScheduledDispatcher) factory
                : FallbackDispatcher.INSTANCE;
    }

}
