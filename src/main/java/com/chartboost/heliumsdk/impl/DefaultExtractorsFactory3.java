/*
 * Stateless singleton extractor factory; createExtractors returns the list built by a library
 * helper, and the Uri-aware variant defers to the interface default.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

@SuppressWarnings("rawtypes")
public final class DefaultExtractorsFactory3 implements l {

  public static final DefaultExtractorsFactory3 INSTANCE = new DefaultExtractorsFactory3();

  private DefaultExtractorsFactory3() {}

  @Override
  public h_2[] a(Uri uri, Map map) {
    return l.super.a(uri, map);
  }

  @Override
  public final h_2[] createExtractors() {
    return com.applovin.exoplayer2.e.a.a.Oj();
  }
}
