package com.chartboost.heliumsdk.impl;

/**
 * A named logger. Loggers that keep only trace and warn drop debug and info messages.
 */
public interface Logger3 {
    String getName();

    void trace(String message);

    void warn(String message);

    default void logDebug(String message) {
    }

    default void logInfo(String message) {
    }
}
