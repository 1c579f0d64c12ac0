/*
 * Single shared instance, kept unique by the private constructor. createExtractors forwards to a
 * static call, and the Uri-and-map variant uses the interface's default method.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryImpl implements l {

    public static final ExtractorsFactoryImpl instance = new ExtractorsFactoryImpl();

    private ExtractorsFactoryImpl() {
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a.Oj();
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return l.super.a(uri, map);
    }
}
