/*
 * A mutable record of one log call, filled field by field through its setters. Only the level and
 * the message are exposed through LogRecord. Fields stay null or zero until set, and nothing here
 * checks them.
 */
package com.chartboost.heliumsdk.impl;

/**
 * A log call recorded while its logger has no delegate yet.
 */
public class LogEvent implements LogRecord {
    private long timestamp;
    private LogLevel2 level;
    private DelegatingLogger logger;
    private String loggerName;
    private LogMarker marker;
    private String message;
    private String threadName;
    private Object[] params;
    private Throwable throwable;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(LogLevel2 level) {
        this.level = level;
    }

    public void setLogger(DelegatingLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(LogMarker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    /**
     * The caller's array is stored itself, not a copy, so changes made to it later show in the
     * record.
     */
    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    /**
     * Returns the level exactly as set, or null if setLevel was never called.
     */
    @Override
    public LogLevel2 getLevel() {
        return level;
    }

    @Override
    public String getMessage() {
        // Returns the raw message as set; the params are not merged into it here.
        return message;
    }
}
