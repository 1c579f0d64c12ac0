/*
 * Static helpers that do no work: setListener ignores its arguments, and getFormat and getData
 * return null for any input, so callers must handle null.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.g.a_2;
import com.applovin.exoplayer2.v;

public final class ExoPlayerStubs {

    public static void setListener(a_2.a data, com.applovin.exoplayer2.ac.a listener) {}

    @Nullable
    public static v getFormat(a_2.a data) {
        return null;
    }

    @Nullable
    public static byte[] getData(a_2.a data) {
        return null;
    }
}
