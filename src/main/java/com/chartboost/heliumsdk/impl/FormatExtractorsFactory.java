/*
 * Extractors factory bound to one fixed Format: the no-argument call hands that format to
 * DefaultMediaSourceFactory.Oj, and the URI-aware call goes through ExtractorHelper with this
 * factory.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import java.util.Map;

public final class FormatExtractorsFactory implements ExtractorsFactory {
    /**
     * Set once in the constructor and read on every no-argument createExtractors call.
     */
    public final Format format;

    @Override
    public final Extractor[] createExtractors() {
        return DefaultMediaSourceFactory.Oj(this.format);
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorHelper.createExtractors(this, uri, map);
    }

    public FormatExtractorsFactory(Format format) {
        this.format = format;
    }
}
