package com.chartboost.heliumsdk.impl;

/** The upload settings that the batch senders read (see DefaultAdapter.getCacheSnapshot). */
final class MetricsSnapshot {
    private final int totalCount;
    private final int activeCount;
    private final long elapsedMillis;
    private final long totalBytes;
    private final long durationNanos;
    private final int errorCount;

    /**
     * @param totalCount    events in one batch
     * @param activeCount   delayed events that are sent without waiting
     * @param elapsedMillis the longest wait for fewer delayed events, since the last upload
     * @param totalBytes    the wait for normal events on Wi-Fi
     * @param durationNanos the wait for normal events on other networks
     * @param errorCount    normal events that are sent after a short wait
     */
    MetricsSnapshot(int totalCount, int activeCount, long elapsedMillis, long totalBytes, long durationNanos, int errorCount) {
        this.totalCount = totalCount;
        this.activeCount = activeCount;
        this.elapsedMillis = elapsedMillis;
        this.totalBytes = totalBytes;
        this.durationNanos = durationNanos;
        this.errorCount = errorCount;
    }

    int getTotalCount() {
        return totalCount;
    }

    int getActiveCount() {
        return activeCount;
    }

    long getElapsedMillis() {
        return elapsedMillis;
    }

    long getTotalBytes() {
        return totalBytes;
    }

    long getDurationNanos() {
        return durationNanos;
    }

    int getErrorCount() {
        return errorCount;
    }
}
