/*
 * Singleton ExtractorsFactory. The URI-aware overload defers to the interface's default method.
 * The no-argument overload returns the extractor array produced by a static library call.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.Extractor;
import com.applovin.exoplayer2.e.ExtractorsFactory;

import java.util.Map;

public final class ExtractorsFactory2 implements ExtractorsFactory {
    public static final ExtractorsFactory2 INSTANCE = new ExtractorsFactory2();

    private ExtractorsFactory2() {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.i.a.Oj();
    }
}
