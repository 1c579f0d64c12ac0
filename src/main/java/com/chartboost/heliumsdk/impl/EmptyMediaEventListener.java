/*
 * A set of media-event callbacks that do nothing: every static method takes a listener, an int and
 * a nullable media period id, plus an int or an Exception on two of them, and returns at once
 * without touching any of them.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.h.p;

public final class EmptyMediaEventListener {

    public static void onMediaPeriodCreated(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId) {
    }

    public static void onLoadCompleted(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId, int i2) {
    }

    public static void onMediaPeriodReleased(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId) {
    }

    public static void onLoadError(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId, Exception exc) {
    }

    public static void onUpstreamDiscarded(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId) {
    }

    public static void onDownstreamFormatChanged(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId) {
    }

    /**
     * Like the others, this one ignores its arguments.
     */
    @Deprecated
    public static void onDrmKeysRestored(com.applovin.exoplayer2.d.g listener, int i, @Nullable p.a mediaPeriodId) {
    }
}
