/*
 * ExoPlayer ExtractorsFactory that yields exactly one PsExtractor per call. It is reached through
 * the shared INSTANCE because the constructor is private.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory {

    /**
     * A shared default instance.
     */
    public static final PsExtractorsFactory INSTANCE = new PsExtractorsFactory();

    // Prevent instantiation.
    private PsExtractorsFactory() {
    }

    @Override
    public Extractor[] createExtractors() {
        // A new array and a new extractor on each call, so separate loads never share extractor
        // state.
        return new Extractor[] {new PsExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // ExoPlayer's interface default ignores the uri and headers and calls createExtractors(),
        // so the result is again a single PsExtractor.
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

}
