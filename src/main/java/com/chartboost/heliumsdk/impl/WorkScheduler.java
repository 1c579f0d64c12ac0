/*
 * Schedules periodic work by tag, with a period, a flex window, an initial delay in one TimeUnit
 * and a backoff delay. The deprecated method takes the backoff as a long; the current one takes it
 * as an int.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public interface WorkScheduler {
    @Deprecated
    void schedulePeriodicLegacy(@NonNull String tag,
                                long period,
                                long flex,
                                long initialDelay,
                                @NonNull TimeUnit timeUnit,
                                long backoffDelayDuration);

    void schedulePeriodic(@NonNull String tag,
                          long period,
                          long flex,
                          long initialDelay,
                          @NonNull TimeUnit timeUnit,
                          int backoffDelayDuration);
}
