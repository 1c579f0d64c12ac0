/*
 * Accepts an ExoPlayer load error handling policy and a long, and uses neither.
 */
package com.chartboost.heliumsdk.impl;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyHelper {
    // Intentionally does nothing.
    public static void applyLoadPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }
}
