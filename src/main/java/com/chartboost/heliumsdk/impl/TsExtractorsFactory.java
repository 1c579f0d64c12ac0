/*
 * Stateless singleton ExtractorsFactory that offers ExoPlayer a single TsExtractor for each media
 * source it opens.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

import java.util.Map;

public final class TsExtractorsFactory implements ExtractorsFactory {
    public static final TsExtractorsFactory INSTANCE = new TsExtractorsFactory();

    private TsExtractorsFactory() {}

    /**
     * Every call builds a new array with a new TsExtractor, so no two callers share an extractor
     * instance.
     */
    @Override
    public final Extractor[] createExtractors() {
        return new Extractor[] {new TsExtractor()};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri/map overload adds no logic of its own and delegates to
        // ExtractorsFactory's default.
        return ExtractorsFactory.super.createExtractors(uri, map);
    }
}
