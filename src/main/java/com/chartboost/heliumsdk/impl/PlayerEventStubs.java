/*
 * Static player event handlers that each take an nx0.b event time plus event data and return
 * immediately with an empty body. No fields exist and no argument is read, so the calls have no
 * effect and may be made in any order, on any thread. Several methods are marked @Deprecated, yet
 * they behave exactly like the rest.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.quarilin.ads.exo.metadata.Metadata;
import com.yandex.mobile.ads.impl.eh1;
import com.yandex.mobile.ads.impl.fp;
import com.yandex.mobile.ads.impl.jx0;
import com.yandex.mobile.ads.impl.ks;
import com.yandex.mobile.ads.impl.nx0;
import com.yandex.mobile.ads.impl.qo1;
import com.yandex.mobile.ads.impl.sf0;
import com.yandex.mobile.ads.impl.vf0;
import com.yandex.mobile.ads.impl.vv;

import java.util.List;

public final class PlayerEventStubs {

    public static void setPlayerFlagsWithIndex(nx0.b eventTime, boolean z, int i) {}

    public static void onPlayerMetadata(nx0.b eventTime, @Nullable vv metadata) {}

    /**
     * Legacy form that takes playWhenReady and playbackState together, whereas
     * onPlayWhenReadyChanged and onPlaybackStateChanged take them separately.
     */
    @Deprecated
    public static void onPlayerStateLegacy(nx0.b eventTime, boolean playWhenReady, int playbackState) {}

    public static void onPlayerError(nx0.b eventTime, vf0 error) {}

    public static void onIsLoadingChanged(nx0.b eventTime, boolean z) {}

    public static void onPlayWhenReadyChanged(
            nx0.b eventTime, boolean playWhenReady, int playWhenReadyChangeReason) {}

    public static void onPlaybackStateChanged(nx0.b eventTime, int state) {}

    public static void onIsPlayingChanged(nx0.b eventTime, boolean isPlaying) {}

    public static void onRepeatModeChanged(nx0.b eventTime, int repeatMode) {}

    public static void onVolumeChanged(nx0.b eventTime, float v) {}

    public static void onSeekStarted(nx0.b eventTime) {}

    public static void onAvailableCommandsChanged(nx0.b eventTime, nx0.a commands) {}

    public static void onSeekProcessed(nx0.b eventTime) {}

    public static void onAudioSessionIdChanged(nx0.b eventTime, int audioSessionId) {}

    public static void onSkipSilenceEnabledChanged(nx0.b eventTime, boolean skipSilenceEnabled) {}

    public static void onVideoSizeChanged(
            nx0.b eventTime, int width, int height) {}

    public static void onPlaybackParametersChanged(nx0.b eventTime, jx0 playbackParameters) {}

    /**
     * Takes a Metadata object, unlike onPlayerMetadata and onMediaMetadataChanged, which take vv.
     */
    public static void onMetadata(nx0.b eventTime, Metadata metadata) {}

    public static void onMediaMetadataChanged(nx0.b eventTime, vv mediaMetadata) {}

    /**
     * Receives both the old and new positions plus an int reason; none of them is read.
     */
    public static void onPositionDiscontinuity(
            nx0.b eventTime,
            nx0.c oldPosition,
            nx0.c newPosition,
            int reason) {}

    public static void onAudioAttributesChanged(nx0.b eventTime, fp audioAttributes) {}

    /**
     * Legacy form taking a raw List, whereas onCues takes a ks cue group.
     */
    @Deprecated
    public static void onCuesLegacy(
            nx0.b eventTime, List cues) {}

    public static void onDeviceInfoChanged(nx0.b eventTime, eh1 deviceInfo) {}

    public static void onCues(nx0.b eventTime, ks cueGroup) {}

    @Deprecated
    public static void onRenderedFirstFrame(nx0.b eventTime) {}

    /**
     * mediaItem may be null, and reason is passed alongside it.
     */
    public static void onMediaItemTransition(
            nx0.b eventTime, @Nullable sf0 mediaItem, int reason) {}

    public static void onTrackSelectionParametersChanged(
            nx0.b eventTime, qo1 trackSelectionParameters) {}

    @Deprecated
    public static void onDrmKeysRestored(nx0.b eventTime) {}
}
