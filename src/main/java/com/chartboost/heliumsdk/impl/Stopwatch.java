package com.chartboost.heliumsdk.impl;

/**
 * The upload scheduler's retry delay (ExponentialBackoff): start() counts a failed upload, stop() a
 * successful one, reset() clears the delay and getElapsed() is the delay to add, in milliseconds.
 */
public interface Stopwatch {
    void start();

    void stop();

    void reset();

    long getElapsed();
}
