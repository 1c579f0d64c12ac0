/*
 * Offers three static hooks that take an ExoPlayer offload listener and a flag; every body is
 * empty, so a call neither reaches the listener nor changes any state.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.exoplayer2.ExoPlayer;

public final class AudioOffloadNotifier {
    public static void notifyOffloadState(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }

    public static void notifyOffloadPlayback(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }

    public static void notifyOffloadSleeping(ExoPlayer.AudioOffloadListener audioOffloadListener, boolean enabled) {
    }
}
