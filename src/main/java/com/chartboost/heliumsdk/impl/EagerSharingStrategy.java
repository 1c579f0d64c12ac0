/*
 * A SharingStarted policy that starts sharing at once and never stops it.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import org.jetbrains.annotations.NotNull;

final class EagerSharingStrategy implements SharingStarted {
    public EagerSharingStrategy() {
    }

    @Override
    @NotNull
    public Flow<SharingCommand> command(@NotNull StateFlow<Integer> readableValue) {
        // The subscriber count in readableValue is ignored, and the single START is followed by
        // completion, so no STOP is ever sent.
        return FlowKt.flowOf(SharingCommand.START);
    }

    @Override
    @NotNull
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
