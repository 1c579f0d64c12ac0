/*
 * Static hooks for ads loader events whose bodies are all empty, so a call changes nothing and
 * never reads the listener, playback state, exception or data spec passed in.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

public final class AdsLoaderEvents {
    public static void onAdPlaybackStateChanged(AdsLoader.EventListener eventListener, AdPlaybackState adPlaybackState) {
    }

    public static void onAdsLoaderStarted(AdsLoader.EventListener eventListener) {
    }

    public static void onAdsLoaderStopped(AdsLoader.EventListener eventListener) {
    }

    public static void onAdLoadError(AdsLoader.EventListener eventListener, AdsMediaSource.AdLoadException adLoadException, DataSpec dataSpec) {
    }
}
