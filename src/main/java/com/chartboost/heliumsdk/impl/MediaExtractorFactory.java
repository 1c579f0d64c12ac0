package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

/**
 * Singleton implementation of [l], the factory the player uses to create extractor objects.
 */
public final class MediaExtractorFactory implements l {
    /**
     * Shared single instance; the private constructor below keeps it the only one.
     */
    public static final MediaExtractorFactory INSTANCE = new MediaExtractorFactory();

    @Override
    public h_2[] a(Uri uri, Map map) {
        // Returns l's default for the URI and the map.
        return l.super.a(uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.h.c.Oj();
    }

    private MediaExtractorFactory() {
    }
};
