/*
 * Only one instance exists, reached through INSTANCE, because the constructor is private.
 * createExtractors returns the result of Oj, and the Uri-and-Map overload of a defers to the
 * default method in l.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class DefaultExtractorsFactory2 implements l {

    public static final DefaultExtractorsFactory2 INSTANCE = new DefaultExtractorsFactory2();

    private DefaultExtractorsFactory2() {
    }

    @Override
    public h_2[] a(Uri uri, Map map)
    {
        // The uri and map overload is l's default.
        return l.super.a(uri, map);
    };

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.c.b.Oj();
    }
}
