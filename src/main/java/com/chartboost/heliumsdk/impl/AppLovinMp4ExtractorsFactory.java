/*
 * Singleton with a private constructor, so INSTANCE is the only instance; createExtractors returns
 * the array built by one static call, and the Uri-and-map overload defers to the interface's
 * default.
 */
package com.chartboost.heliumsdk.impl;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class AppLovinMp4ExtractorsFactory implements l {
   public static final AppLovinMp4ExtractorsFactory INSTANCE = new AppLovinMp4ExtractorsFactory();

   private AppLovinMp4ExtractorsFactory() {}

   @Override
   public h_2[] a(Uri uri, Map map) {
      // Delegates to l's default.
      return l.super.a(uri, map);
   }

   @Override
   public final h_2[] createExtractors() {
      return com.applovin.exoplayer2.e.i.w.Oj();
   }
}
