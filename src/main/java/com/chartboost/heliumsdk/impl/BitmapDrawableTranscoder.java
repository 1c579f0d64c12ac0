/*
 * A Glide transcoder that turns a decoded Bitmap resource into a BitmapDrawable resource built
 * against the given Resources.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link ResourceTranscoder} that converts {@link
 * Bitmap}s to {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // A null Resources fails here, at construction, instead of at the first transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    // Options are ignored. The drawable comes from LazyBitmapDrawableResource, which wraps the
    // incoming bitmap resource.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
