/*
 * Collects static methods whose bodies are empty. Each takes a listener of type b as its first
 * argument, followed by event values, and returns without reading any argument. A call therefore
 * has no effect and no state is shared between methods. They can be called in any order, any
 * number of times, with any argument values. Several methods share one signature under different
 * names, so which one a caller picks changes nothing.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v;

import java.io.IOException;

/**
 * No-op default implementations of analytics listener callbacks.
 */
public final class AnalyticsListenerStubs {
    /**
     * Ignores the listener, the event time and the parameters; onPlaybackParametersChangedEvent
     * does the same but takes an am rather than an ac value.
     */
    public static void onPlaybackParametersChanged(
        b listener,
        b.a eventTime,
        ac playbackParameters) {
    }
    /**
     * mediaItem may be null and reason may be any int, because neither is ever read.
     */
    public static void onPositionDiscontinuity(
        b listener, b.a eventTime, @Nullable ab mediaItem, int reason) {
    }
    public static void onDecoderNameChanged(
        b listener, b.a eventTime, String decoderName) {
    }
    /**
     * Same signature as onAudioDisabledEvent, onAudioDisabledSecondary and onVideoDisabled; all
     * four are empty, so swapping one call for another changes nothing.
     */
    public static void onAudioDisabled(
        b listener, b.a eventTime, e decoderCounters) {
    }
    /**
     * Deprecated yet still callable; like every method here it returns at once, so
     * initializationDurationMs is never checked for range.
     */
    @Deprecated
    public static void onDecoderInitialized(
        b listener,
        b.a eventTime,
        String decoderName,
        long initializationDurationMs) {
    }
    /**
     * Same parameters as onAudioSessionIdChanged; both discard audioSessionId, whether it is zero,
     * negative or positive.
     */
    public static void onAudioSessionChanged(
        b listener, b.a eventTime, int audioSessionId) {
    }
    /**
     * Matches onAudioDecoderInitializedEvent parameter for parameter; neither uses the two long
     * values, so nothing here depends on their units.
     */
    public static void onAudioDecoderInitialized(
        b listener,
        b.a eventTime,
        String decoderName,
        long initializedTimestampMs,
        long initializationDurationMs) {
    }
    public static void onLoadingChanged(
        b listener, b.a eventTime, boolean isLoading) {
    }
    /**
     * Takes only the m value, whereas onLoadCompletedEvent also takes a j value; both do nothing
     * with them.
     */
    public static void onLoadCompleted(
        b listener, b.a eventTime, m mediaLoadData) {
    }
    @Deprecated
    public static void onAudioEnabled(
        b listener, b.a eventTime, int audioSessionId, e decoderCounters) {
    }
    /**
     * The only method here without an event time: it takes an an value and a b.b_2 reason, and
     * ignores both.
     */
    public static void onTimelineChanged(
        b listener, an timeline, b.b_2 reason) {
    }
    public static void onDroppedVideoFrames(
        b listener, b.a eventTime, long elapsedMs, int droppedFrames) {
    }
    @Deprecated
    public static void onAudioInputFormatChanged(
        b listener, b.a eventTime, v format) {
    }
    /**
     * The j.h type is written in full because c.h, used by the input-format methods, has the same
     * simple name, and Java can import only one of them by that name.
     */
    public static void onLoadStartedWithSpec(
        b listener, b.a eventTime, ad dataSpec, com.applovin.exoplayer2.j.h eventInfo) {
    }
    public static void onAudioSinkError(
        b listener, b.a eventTime, Exception audioSinkError) {
    }
    /**
     * Same signature as onLoadCanceled and onLoadCompletedEvent; none of the three reads its
     * arguments.
     */
    public static void onLoadStarted(
        b listener, b.a eventTime, j loadEventInfo, m mediaLoadData) {
    }
    @Deprecated
    public static void onDrmKeysRestored(b listener, b.a eventTime) {
    }
    public static void onVideoDisabled(
        b listener, b.a eventTime, e decoderCounters) {
    }
    /**
     * The IOException arrives as a plain value and is neither thrown nor logged, so an error
     * passed here is dropped whatever wasCanceled says.
     */
    public static void onLoadError(
        b listener,
        b.a eventTime,
        j loadEventInfo,
        m mediaLoadData,
        IOException error,
        boolean wasCanceled) {
    }
    public static void onVideoCodecError(
        b listener, b.a eventTime, Exception videoCodecError) {
    }
    public static void onPlaybackSuppressionReasonChanged(
        b listener, b.a eventTime, int playbackSuppressionReason) {
    }
    public static void onVideoSizeChanged(
        b listener, b.a eventTime, o videoSize) {
    }
    @Deprecated
    public static void onVideoEnabled(
        b listener, b.a eventTime, int videoSessionId, e decoderCounters) {
    }
    @Deprecated
    public static void onSeekStarted(b listener, b.a eventTime) {
    }
    public static void onVolumeChanged(
        b listener, b.a eventTime, float volume) {
    }
    public static void onVideoDecoderInitialized(
        b listener, b.a eventTime, String decoderName) {
    }
    public static void onMetadata(
        b listener, b.a eventTime, a_2 metadata) {
    }
    /**
     * decoderReuseEvaluation may be null; onAudioInputFormatChangedEvent has exactly the same
     * parameter list and is equally empty.
     */
    public static void onVideoInputFormatChanged(
        b listener,
        b.a eventTime,
        v format,
        @Nullable com.applovin.exoplayer2.c.h decoderReuseEvaluation) {
    }
    /**
     * bufferSize is an int and bufferSizeMs a long; since neither is used, no conversion or
     * overflow between them can occur.
     */
    public static void onAudioUnderrun(
        b listener,
        b.a eventTime,
        int bufferSize,
        long bufferSizeMs) {
    }
    public static void onLoadCanceled(
        b listener, b.a eventTime, j loadEventInfo, m mediaLoadData) {
    }
    public static void onPlayerReleased(b listener, b.a eventTime) {
    }
    public static void onAudioDisabledEvent(
        b listener, b.a eventTime, e decoderCounters) {
    }
    /**
     * Deprecated, while onPlayWhenReadyChangedEvent takes identical parameters and is not; either
     * call does nothing.
     */
    @Deprecated
    public static void onPlayWhenReadyChanged(
        b listener, b.a eventTime, boolean playWhenReady, int playbackState) {
    }
    public static void onIsPlayingChanged(
        b listener, b.a eventTime, boolean isPlaying) {
    }
    public static void onPlaybackStateChanged(
        b listener, b.a eventTime, int state) {
    }
    @Deprecated
    public static void onVideoDecoderInitializedEvent(
        b listener,
        b.a eventTime,
        String decoderName,
        long initializedTimestampMs) {
    }
    public static void onSkipSilenceEnabledChanged(
        b listener, b.a eventTime, boolean skipSilenceEnabled) {
    }
    /**
     * Written with an inline empty body, it behaves like the others: count, totalOffsetUs and
     * frameDurationUs are all discarded.
     */
    public static void onVideoFrameProcessingOffset(
        b listener, b.a eventTime, int count, long totalOffsetUs, long frameDurationUs) {}
    public static void onAudioSessionIdChanged(
        b listener, b.a eventTime, int audioSessionId) {
    }
    public static void onPlaybackParametersChangedEvent(
        b listener,
        b.a eventTime,
        am playbackParameters) {
    }
    public static void onDrmSessionManagerError(
        b listener, b.a eventTime, Exception e) {
    }
    @Deprecated
    public static void onVideoInputFormatChangedEvent(
        b listener, b.a eventTime, int trackType, v format) {
    }

    public static void onDeviceVolumeChanged(
        b listener, b.a eventTime, boolean muted) {
    }
    @Deprecated
    public static void onDeviceInfoChanged(
        b listener, b.a eventTime, int deviceVolume) {
    }
    /**
     * Takes width, height, rotation and pixel ratio as separate values instead of the single o
     * value that onVideoSizeChanged takes; all of them are ignored.
     */
    @Deprecated
    public static void onVideoSizeChangedEvent(
        b listener,
        b.a eventTime,
        int width,
        int height,
        int unappliedRotationDegrees,
        float pixelWidthHeightRatio) {
    }
    public static void onRenderedFirstFrame(b listener, b.a eventTime) {
    }
    public static void onRepeatModeChangedEvent(
        b listener, b.a eventTime, int repeatMode) {
    }
    /**
     * Unlike onPositionDiscontinuity, takes old and new an.e positions instead of a nullable ab
     * value; reason is ignored in both.
     */
    public static void onPositionDiscontinuityEvent(
        b listener,
        b.a eventTime,
        an.e oldPosition,
        an.e newPosition,
        int reason) {
    }
    public static void onDrmSessionReleased(
        b listener, b.a eventTime) {
    }
    public static void onAudioCodecError(
        b listener, b.a eventTime, Exception audioCodecError) {
    }
    public static void onAudioDecoderInitializedEvent(
        b listener,
        b.a eventTime,
        String decoderName,
        long initializedTimestampMs,
        long initializationDurationMs) {
    }
    public static void onLoadCompletedEvent(
        b listener, b.a eventTime, j loadEventInfo, m mediaLoadData) {
    }
    public static void onPlayWhenReadyChangedEvent(
        b listener, b.a eventTime, boolean playWhenReady, int playbackState) {
    }
    public static void onSurfaceSizeChanged(
        b listener, b.a eventTime, int width, int height) {
    }
    public static void onAudioDisabledSecondary(
        b listener, b.a eventTime, e decoderCounters) {
    }
    /**
     * The three numbers are not combined or validated, so zero or negative values are accepted
     * without any effect.
     */
    public static void onBandwidthEstimate(
        b listener,
        b.a eventTime,
        int totalLoadTimeMs,
        long totalBytesLoaded,
        long bitrateEstimate) {
    }
    @Deprecated
    public static void onShuffleModeChanged(
        b listener, b.a eventTime, boolean shuffleModeEnabled) {
    }
    public static void onAudioInputFormatChangedEvent(
        b listener,
        b.a eventTime,
        v format,
        @Nullable com.applovin.exoplayer2.c.h decoderReuseEvaluation) {
    }
    public static void onDrmSessionAcquired(
        b listener, b.a eventTime) {
    }
    /**
     * Takes an an.a value, whereas onMetadata takes an a_2 value; both discard it.
     */
    public static void onMetadataEvent(
        b listener, b.a eventTime, an.a metadata) {
    }
    public static void onSeekForwardIncrementChanged(
        b listener, b.a eventTime, long seekForwardIncrementMs) {
    }
    public static void onDrmKeysRemoved(b listener, b.a eventTime) {
    }
    @Deprecated
    public static void onVideoInputFormatDisabled(
        b listener, b.a eventTime, v format) {
    }
    @Deprecated
    public static void onAudioDecoderInitializedSecondary(
        b listener,
        b.a eventTime,
        int trackType,
        String decoderName,
        long initializationDurationMs) {
    }
    @Deprecated
    public static void onDrmSessionAcquiredSecondary(b listener, b.a eventTime) {
    }
    public static void onTracksChanged(
        b listener, b.a eventTime, ak tracks) {
    }
    /**
     * output is typed Object, so any value, null included, is accepted and ignored, along with
     * renderTimeMs.
     */
    public static void onRenderedFirstFrameSecondary(
        b listener, b.a eventTime, Object output, long renderTimeMs) {
    }
}
