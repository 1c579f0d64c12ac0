/*
 * Logger that turns each call into a LogEvent and appends it to the queue passed in at
 * construction, instead of writing output, so whoever holds that queue can handle the events
 * later.
 */
package com.chartboost.heliumsdk.impl;

import java.util.Queue;

public class QueueLogger implements Logger3 {

    DelegatingLogger logger;
    String name;
    Queue<LogEvent> queue;

    public QueueLogger(DelegatingLogger logger, Queue<LogEvent> queue) {
        this.logger = logger;
        // The name is read once here; every event recorded afterwards carries this same value.
        this.name = logger.getName();
        this.queue = queue;
    }

    private void record(LogLevel2 level, LogMarker marker, String message, Object[] args, Throwable t) {
        LogEvent event = new LogEvent();
        // Timestamp and thread name are taken at call time, on the calling thread.
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(this.logger);
        event.setLoggerName(this.name);
        event.setMarker(marker);
        event.setMessage(message);
        event.setThreadName(Thread.currentThread().getName());
        event.setParams(args);
        event.setThrowable(t);
        this.queue.add(event);
    }

    private void recordThrowable(LogLevel2 level, LogMarker marker, String message, Throwable t) {
        record(level, marker, message, null, t);
    }

    @Override
    public void trace(String message) {
        recordThrowable(LogLevel2.TRACE, null, message, null);
    }

    @Override
    public void warn(String message) {
        recordThrowable(LogLevel2.WARN, null, message, null);
    }

    @Override
    public String getName() {
        return name;
    }

}
