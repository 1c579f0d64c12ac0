package com.chartboost.heliumsdk.impl;

import org.jetbrains.annotations.NotNull;

final class EagerSharingStrategy implements SharingStrategy {
    public EagerSharingStrategy() {
    }

    @Override
    @NotNull
    public FlowSource<ReplayCacheCommand> command(@NotNull ReadableValue<Integer> readableValue) {
        return Flows.flowOf(ReplayCacheCommand.START);
    }

    @Override
    @NotNull
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
