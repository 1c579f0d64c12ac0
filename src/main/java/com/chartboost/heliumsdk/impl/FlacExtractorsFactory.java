/*
 * Shared ExoPlayer extractors factory. Each call creates a new array that holds one new
 * FlacExtractor.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.List;
import java.util.Map;

/**
 * Factory for {@link FlacExtractor} instances.
 */
public final class FlacExtractorsFactory implements ExtractorsFactory {

  /**
   * Private constructor; use the static instance field instead.
   */
  private FlacExtractorsFactory() {}

  public static final FlacExtractorsFactory instance = new FlacExtractorsFactory();

  @Override
  public Extractor[] createExtractors() {
    return new Extractor[] {new FlacExtractor()};
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    // Uses the ExtractorsFactory default, so this class does not look at the Uri or the headers.
    return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
  }
}
