/*
 * Glide resource wrapping a Drawable that reports the drawable's own class and an estimated byte
 * size, and does nothing on recycle.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class DrawableTarget extends DrawableResource<Drawable> {
    private DrawableTarget(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    static Resource<Drawable> wrap(@Nullable Drawable drawable) {
        // A null drawable yields a null resource instead of a wrapper.
        return drawable != null ? new DrawableTarget(drawable) : null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        // Returns the runtime class, which can be a subclass of Drawable.
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates four bytes per pixel, so a 10 by 20 drawable gives 800; a missing size of -1
        // on one side gives a negative product, which max raises to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
