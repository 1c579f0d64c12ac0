/*
 * Singleton ExoPlayer extractors factory that returns one new AmrExtractor per call, so any stream
 * it is given is parsed as AMR audio.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.Map;

public final class AmrExtractorsFactory
  implements ExtractorsFactory
{
  public static final AmrExtractorsFactory INSTANCE = new AmrExtractorsFactory();

  private AmrExtractorsFactory() {}

  @Override
  public final Extractor[] createExtractors()
  {
    return new Extractor[] {new AmrExtractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map map)
  {
    // Defers to the interface default, which in ExoPlayer ignores the URI and headers and calls
    // the no-argument variant.
    return ExtractorsFactory.super.createExtractors(uri, map);
  }
}
