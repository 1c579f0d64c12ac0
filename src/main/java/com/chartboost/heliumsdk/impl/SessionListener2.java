/*
 * Callback contract for a tracking session: its start, timed events, progress, free-text messages
 * and a final result.
 */
package com.chartboost.heliumsdk.impl;

public interface SessionListener2 {
    void onStarted(TrackingEvent session);

    void onEvent(long when, int id, String event);

    void onProgress(TrackingEvent session, int duration);

    void onMessage(String message);

    void onResult(PlaybackResult resultCode);
}
