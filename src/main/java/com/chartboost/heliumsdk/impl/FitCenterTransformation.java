/*
 * Glide bitmap transformation that scales an image to fit within the requested width and height
 * while keeping its aspect ratio, handing the work to Glide's fitCenter helper.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Fit-center bitmap transformation.
 */
public class FitCenterTransformation extends BitmapTransformation {
  /**
   * These bytes go into the disk cache key, so cached results of this transformation are kept
   * apart from other transformations.
   */
  private static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);


  /**
   * Constructor method.
   */
  public FitCenterTransformation() {
    super();
  }

  @Override
  public boolean equals(Object o) {
    // The class holds no state, so any two instances are interchangeable and equal.
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    // A fixed value keeps hashCode consistent with equals for every instance.
    return 1572326941;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }


  @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }
}
