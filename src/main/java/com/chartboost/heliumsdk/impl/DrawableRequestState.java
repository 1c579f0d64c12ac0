/*
 * Mutable holder for one drawable request. The constructor sets the resource id, the drawable and
 * the tag; the cached flag, label, size and priority can be set later. applyTo pushes the drawable
 * into an ImageView. isRecycled reports whether the drawable is unusable, checking the underlying
 * bitmap when the drawable is a BitmapDrawable.
 */
package com.chartboost.heliumsdk.impl;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

/**
 * Holds state information about a drawable request
 */
public class DrawableRequestState {
    private boolean cached = false;
    private int width;
    private int height;
    private int resourceId;
    private Drawable drawable;
    private String label;
    private String tag;
    /**
     * Public and directly writable; starts at 1.
     */
    public int priority = 1;

    private int retryLimit = 2;

    /**
     * Leaves drawable and tag null, so applyTo then returns false and isRecycled returns true.
     */
    public DrawableRequestState() {
    }

    public DrawableRequestState(int resourceId, Drawable drawable, String tag) {
        this.resourceId = resourceId;
        this.drawable = drawable;
        this.tag = tag;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Apply the drawable of this request to the supplied ImageView target
     * @param imageView the target view
     * @return true if drawable is not null and is applied, else false
     */
    public boolean applyTo(ImageView imageView) {
        // A null view counts as a failed apply rather than throwing.
        if (imageView == null) {
            return false;
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return true;
        } else {
            return false;
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    private Bitmap extractBitmap() {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException here; it is logged
            // and null is returned.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } catch (Throwable e) {
            DefaultTagHolder.getInstance().logError(Log.getStackTraceString(e));
        }
        return bitmap;
    }

    public boolean isRecycled() {
        Bitmap bitmap = extractBitmap();
        // True with no drawable or with a recycled bitmap; a non-bitmap drawable yields a null
        // bitmap and therefore counts as not recycled.
        return drawable == null || (bitmap != null && bitmap.isRecycled());
    }

    public int getResourceId() {
        return resourceId;
    }
}
