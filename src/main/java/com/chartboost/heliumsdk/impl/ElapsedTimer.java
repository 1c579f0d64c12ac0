/*
 * Stopwatch that sums wall-clock milliseconds across start/stop spans and reports the total in the
 * unit given at construction. The caller passes the start timestamp in System.currentTimeMillis
 * terms, and stop folds the running span into accumulatedMillis.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimer {
    private long accumulatedMillis;
    private TimeUnit unit;
    private long resumeTimeMillis = 0;
    private boolean running = false;

    public ElapsedTimer(TimeUnit timeUnit) {
        this.accumulatedMillis = 0L;
        this.unit = timeUnit;
        this.accumulatedMillis = 0L;
    }

    private float convertElapsed(TimeUnit timeUnit) {
        float currentElapsedMillis = (float) currentElapsedMillis();
        try {
            if (timeUnit == TimeUnit.MILLISECONDS) {
                return currentElapsedMillis;
            }
            if (timeUnit == TimeUnit.SECONDS) {
                return currentElapsedMillis / 1000.0f;
            }
            if (timeUnit == TimeUnit.MINUTES) {
                return (currentElapsedMillis / 1000.0f) / 60.0f;
            }
            if (timeUnit == TimeUnit.HOURS) {
                return ((currentElapsedMillis / 1000.0f) / 60.0f) / 60.0f;
            }
            // Units not listed, such as NANOSECONDS, fall through and return plain milliseconds.
            return timeUnit == TimeUnit.DAYS ? (((currentElapsedMillis / 1000.0f) / 60.0f) / 60.0f) / 24.0f : currentElapsedMillis;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    private long currentElapsedMillis() {
        if (this.running) {
            // While running, the live span is added to the banked total: accumulated 2000, resumed
            // at 10000, now 13000 gives 5000.
            return (System.currentTimeMillis() - this.resumeTimeMillis) + this.accumulatedMillis;
        }
        return this.accumulatedMillis;
    }

    public final long getElapsedTime() {
        // Truncates toward zero: 90000 ms in MINUTES is 1.5, returned as 1.
        return (long) convertElapsed(this.unit);
    }

    public final void start(long j) {
        // Calling start while already running moves the resume point without banking the earlier
        // span.
        this.resumeTimeMillis = j;
        this.running = true;
    }

    public final void stop() {
        this.accumulatedMillis = currentElapsedMillis();
        this.running = false;
    }
}
