package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ValueDecoder<BitmapCallbacks, Bitmap> {
    private final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull BitmapCallbacks source, int outWidth, int outHeight, @NonNull Options options) {
        // Requested size and options are ignored; the source's bitmap is only wrapped with the
        // pool.
        return BitmapResources.obtain(source.getBitmap(), this.bitmapPool);
    }

    @Override
    public boolean handles(@NonNull BitmapCallbacks source, @NonNull Options options) {
        // Accepts every source whatever the options.
        return true;
    }
}
