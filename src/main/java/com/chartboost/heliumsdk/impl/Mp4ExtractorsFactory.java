/*
 * Singleton extractors factory that offers exactly one format, fragmented MP4.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.Map;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {
   /**
    * The private constructor leaves this as the only instance.
    */
   public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

   private Mp4ExtractorsFactory() {}

   @Override
   public final Extractor[] createExtractors() {
      return new Extractor[] {new FragmentedMp4Extractor()};
   }

   @Override
   public Extractor[] createExtractors(Uri uri, Map map) {
      // The Uri and map overload is delegated to ExtractorsFactory's default.
      return ExtractorsFactory.super.createExtractors(uri, map);
   }
}
