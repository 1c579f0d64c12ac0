/*
 * Builds ExoPlayer position suppliers. One returns a fixed position; the other extrapolates from a
 * start position using elapsed time scaled by playback speed.
 */
package com.chartboost.heliumsdk.impl;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

public final class PositionSuppliers {
    static {
        SimpleBasePlayer.PositionSupplier supplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    public static SimpleBasePlayer.PositionSupplier createScaledPositionSupplier(final long initialPositionMs,
                                                                                 final float playbackSpeed) {
        // Captured once at creation, so every later call measures from this moment.
        // elapsedRealtime keeps counting through deep sleep.
        final long initialPositionTimeMs = SystemClock.elapsedRealtime();
        return () -> {
            long timeSinceInitialize = SystemClock.elapsedRealtime() - initialPositionTimeMs;
            // Example: start at 1000 ms with speed 2.0; 500 ms later this gives 1000 + 1000 = 2000
            // ms. The cast truncates toward zero.
            return initialPositionMs + (long) (timeSinceInitialize * playbackSpeed);
        };
    }

    public static SimpleBasePlayer.PositionSupplier createStaticPositionSupplier(final long positionMs) {
        return () -> positionMs;
    }
}
