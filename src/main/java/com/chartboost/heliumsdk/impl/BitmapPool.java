package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * An interface for a pool that allows users to reuse {@link android.graphics.Bitmap} objects.
 */
public interface BitmapPool {
    @NonNull
    Bitmap getBitmapWithFallback(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getBitmap(int width, int height, Bitmap.Config config);

    void putBitmap(Bitmap bitmap);

    void clearAll();

    void trimMemory(int level);
}
