/*
 * Lends bitmaps and int and byte arrays to a GIF decoder through GifDecoder.BitmapProvider, taking
 * them from a BitmapPool and an optional ArrayPool. Each obtain call has a matching release that
 * returns the object to the same pool. Without an ArrayPool, arrays are allocated fresh and
 * released arrays are dropped for garbage collection. Bitmaps always go through the BitmapPool.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapPoolAdapter implements GifDecoder.BitmapProvider {
  private final BitmapPool bitmapPool;
  @Nullable
  private final ArrayPool arrayPool;

  public BitmapPoolAdapter(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  @NonNull
  public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
    return bitmapPool.getBitmap(width, height, config);
  }

  @Override
  @NonNull
  public int[] obtainIntArray(int size) {
    // With no ArrayPool this falls back to a new zero-filled array of exactly the requested size.
    return arrayPool == null ? new int[size] : arrayPool.get(size, int[].class);
  }

  @Override
  @NonNull
  public byte[] obtainByteArray(int size) {
    return arrayPool == null ? new byte[size] : arrayPool.get(size, byte[].class);
  }

  @Override
  public void release(@NonNull int[] bytes) {
    if (arrayPool != null) {
      arrayPool.put(bytes);

    }
  }

  @Override
  public void release(@NonNull byte[] bytes) {
    if (arrayPool != null) {
      arrayPool.put(bytes);
    }
  }

  @Override
  public void release(@NonNull Bitmap bitmap) {
    bitmapPool.putBitmap(bitmap);
  }
}
