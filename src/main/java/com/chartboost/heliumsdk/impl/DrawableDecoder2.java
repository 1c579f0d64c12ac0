/*
 * Glide decoder that accepts any Drawable and returns whatever DrawableTarget.wrap produces for
 * it, ignoring the requested width, height and options.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableDecoder2 implements ValueDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Claims every source regardless of options, so no other decoder is tried for a Drawable
        // after this one.
        return true;
    }

    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height, @NonNull Options options) {
        return DrawableTarget.wrap(source);
    }
}
