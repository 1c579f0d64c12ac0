package com.chartboost.heliumsdk.impl;

/**
 * A log call as a delegate's log(LogRecord) method receives it.
 */
public interface LogRecord {
    LogLevel2 getLevel();

    String getMessage();
}
