/*
 * Singleton implementation of l: the two-argument a() falls back to the interface's default
 * method, and createExtractors returns the array from a static library call.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

/** Factory for {@link h_2} instances. */
public final class DelegatingExtractorsFactory implements l {

  public static final DelegatingExtractorsFactory INSTANCE = new DelegatingExtractorsFactory();

  private DelegatingExtractorsFactory() {}

  @Override
  public h_2[] a(Uri uri, Map map) {
    return l.super.a(uri, map);
  }

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.b.b.Oj();
  }
}
