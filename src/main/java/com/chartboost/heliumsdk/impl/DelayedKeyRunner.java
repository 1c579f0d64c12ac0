/*
 * Forwards a string key and a delay to WorkScheduler.schedulePeriodic after converting the delay
 * to milliseconds.
 */
package com.chartboost.heliumsdk.impl;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class DelayedKeyRunner {
    @NonNull
    private final WorkScheduler scheduler;

    public DelayedKeyRunner(@NonNull WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void schedule(@NonNull String runnable, long timeout, @NonNull TimeUnit timeoutTimeout) {
        // Adds fixed arguments 1, 10 * SECOND_IN_MILLIS (10000 ms) in MILLISECONDS, and 50; for
        // example, a delay of 2 SECONDS becomes 2000 ms.
        scheduler.schedulePeriodic(runnable, timeoutTimeout.toMillis(timeout), 1L,
                DateUtils.SECOND_IN_MILLIS * 10, TimeUnit.MILLISECONDS,
                50);
    }

}
