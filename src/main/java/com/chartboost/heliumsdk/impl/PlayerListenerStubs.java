/*
 * Static no-op counterparts of player listener callbacks. Each method takes the listener as its
 * first argument, followed by that callback's own parameters, and ignores all of them. A listener
 * can forward a callback it does not handle to the matching method here by passing itself. No
 * method reads or changes any state, and the class holds none.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.am;

/**
 * No-op default methods for {@link com.applovin.exoplayer2.an.b}.
 */
public final class PlayerListenerStubs {
  /**
   * mediaItem may be null; since no argument is read, a null reaches nothing.
   */
  public static void onMediaItemTransition(com.applovin.exoplayer2.an.b playerListener,
      @Nullable com.applovin.exoplayer2.ab mediaItem, int reason) {
    // Do nothing
  }

  public static void onMediaMetadataChanged(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.ac mediaMetadata) {
    // Do nothing
  }

  public static void onPlaylistMetadataChanged(com.applovin.exoplayer2.an.b playerListener,
      am playlistMetadata) {
    // Do nothing
  }

  /**
   * Unlike onPlayerError, the error here is nullable, for the case where a previous error is
   * cleared.
   */
  public static void onPlayerErrorChanged(com.applovin.exoplayer2.an.b playerListener,
      @Nullable com.applovin.exoplayer2.ak error) {
    // Do nothing
  }

  public static void onPlayerError(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.ak error) {
    // Do nothing
  }

  public static void onTimelineChanged(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.ba timeline, int reason) {
    // Do nothing
  }

  /**
   * Both positions and the reason are ignored, so forwarding here has no effect on playback.
   */
  public static void onPositionDiscontinuity(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.an.e oldPosition,
      com.applovin.exoplayer2.an.e newPosition, int reason) {
    // Do nothing
  }

  /**
   * The player and the event set are not inspected, so forwarding here triggers no query of player
   * state.
   */
  public static void onEvents(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.an player,
      com.applovin.exoplayer2.an.c events) {
    // Do nothing
  }

  /**
   * Deprecated variant with only a reason, as inert as its replacement onPositionDiscontinuity.
   */
  @Deprecated
  public static void onLegacyPositionDiscontinuity(com.applovin.exoplayer2.an.b playerListener,
      int reason) {
    // Do nothing
  }

  public static void onPlaybackStateChanged(com.applovin.exoplayer2.an.b playerListener,
      int playbackState) {
    // Do nothing
  }

  @Deprecated
  public static void onSeekProcessed(com.applovin.exoplayer2.an.b playerListener) {
    // Do nothing
  }

  /**
   * Deprecated combined form; the separate playWhenReady and playback-state stubs are equally
   * inert.
   */
  @Deprecated
  public static void onPlayerStateChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean playWhenReady, int playbackState) {
    // Do nothing
  }

  public static void onAudioSessionIdChanged(com.applovin.exoplayer2.an.b playerListener,
      int audioSessionId) {
    // Do nothing
  }

  public static void onSkipSilenceEnabledChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean skipSilenceEnabled) {
    // Do nothing
  }

  public static void onShuffleModeEnabledChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean shuffleModeEnabled) {
    // Do nothing
  }

  public static void onRepeatModeChanged(com.applovin.exoplayer2.an.b playerListener,
      int repeatMode) {
    // Do nothing
  }

  public static void onPlayWhenReadyChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean playWhenReady, int reason) {
    // Do nothing
  }

  public static void onIsLoadingChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean isLoading) {
    // Do nothing
  }

  @Deprecated
  public static void onLoadingChanged(com.applovin.exoplayer2.an.b playerListener,
      boolean isLoading) {
    // Do nothing
  }

  public static void onAvailableCommandsChanged(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.an.a availableCommands) {
    // Do nothing
  }

  /**
   * Neither the track groups nor the selections are dereferenced, so null arguments cannot fail
   * here.
   */
  public static void onTracksChanged(com.applovin.exoplayer2.an.b playerListener,
      com.applovin.exoplayer2.h.ad trackGroups,
      com.applovin.exoplayer2.j.h trackSelections) {
    // Do nothing
  }
}
