/*
 * Adapts a Glide GifDecoder into a bitmap decoder: decode wraps the frame returned by getNextFrame
 * in a pooled BitmapResource and ignores the requested width, height and options.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ValueDecoder<GifDecoder, Bitmap> {
    private final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(@NonNull GifDecoder source, int outWidth, int outHeight, @NonNull Options options) {
        return BitmapResource.obtain(source.getNextFrame(), this.bitmapPool);
    }

    @Override
    public boolean handles(@NonNull GifDecoder source, @NonNull Options options) {
        // Accepts every decoder source, whatever the options.
        return true;
    }
}
