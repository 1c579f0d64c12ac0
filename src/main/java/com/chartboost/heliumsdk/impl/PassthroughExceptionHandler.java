/*
 * Job with an optional parent that answers false to every child cancellation, so a failing child's
 * exception is not taken up here.
 */
package com.chartboost.heliumsdk.impl;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PassthroughExceptionHandler extends ParentAwareJob {
    public PassthroughExceptionHandler(@Nullable Job job) {
        super(job);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable exception) {
        return false;
    }
}
