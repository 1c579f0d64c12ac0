package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapPoolAdapter implements BitmapCallbacks.Callbacks {
  private final BitmapPool bitmapPool;
  @Nullable
  private final ArrayPool arrayPool;

  public BitmapPoolAdapter(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
    this.bitmapPool = bitmapPool;
    this.arrayPool = arrayPool;
  }

  @Override
  @NonNull
  public Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config) {
    return bitmapPool.getBitmap(width, height, config);
  }

  @Override
  @NonNull
  public int[] getIntArray(int size) {
    return arrayPool == null ? new int[size] : arrayPool.get(size, int[].class);
  }

  @Override
  @NonNull
  public byte[] getByteArray(int size) {
    return arrayPool == null ? new byte[size] : arrayPool.get(size, byte[].class);
  }

  @Override
  public void putIntArray(@NonNull int[] bytes) {
    if (arrayPool != null) {
      arrayPool.put(bytes);

    }
  }

  @Override
  public void putByteArray(@NonNull byte[] bytes) {
    if (arrayPool != null) {
      arrayPool.put(bytes);
    }
  }

  @Override
  public void putBitmap(@NonNull Bitmap bitmap) {
    bitmapPool.putBitmap(bitmap);
  }
}
