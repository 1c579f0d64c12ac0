package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads data for {@link Uri}s with the http or https scheme by delegating to a loader of
 * {@link CacheableUrl}s.
 */
public class UriLoader2<Data> implements ModelLoader<Uri, Data> {

  /**
   * Matching is exact String equality, so "HTTP" is not handled, and a null scheme is never
   * contained.
   */
  private static final Set<String> SUPPORTED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

  private final ModelLoader<CacheableUrl, Data> delegate;

  public UriLoader2(ModelLoader<CacheableUrl, Data> delegate) {
    this.delegate = delegate;
  }

  @Override
  public LoadData<Data> buildLoadData(
      @NonNull Uri uri, int width, int height, @NonNull Options options) {
    // CacheableUrl to build LoadData
      CacheableUrl url = new CacheableUrl(uri.toString());
    // width, height and options pass through to the delegate unchanged.
    return delegate.buildLoadData(url, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Only http and https URIs are claimed; every other scheme is left to other loaders.
    return SUPPORTED_SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for producing {@link UriLoader2}s that load {@link InputStream}s.
   */
  public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
      @Override
      public void teardown() {
          // Nothing to release.
      }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Reuses the registry's CacheableUrl loader, so http(s) URIs share its loading path.
      return new UriLoader2<>(multiFactory.build(CacheableUrl.class, InputStream.class));
    }
  }
}
