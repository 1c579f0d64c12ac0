/*
 * Tracks root, content, close and banner areas, each kept both as the rect passed in and as a
 * pixel copy scaled by the density read once at construction. Every setter stores the new rect and
 * rescales its pixel copy, and returns true only when the rect actually changed, so a caller can
 * skip relayout when it gets false.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

/**
 * Holds pairs of rects: the rect as set, and a copy scaled by the display density.
 */
public class ViewportRects {
    public final float density;

    @NonNull
    public final Rect rootRect;
    @NonNull
    public final Rect rootRectPx;
    @NonNull
    public final Rect contentRect;
    @NonNull
    public final Rect contentRectPx;
    @NonNull
    public final Rect closeRect;
    @NonNull
    public final Rect closeRectPx;
    @NonNull
    public final Rect bannerRect;
    @NonNull
    public final Rect bannerRectPx;

    /**
     * All rects start as (0,0,0,0), so a first setter call with zero size reports no change and
     * leaves the pixel rect empty.
     */
    public ViewportRects(@NonNull Context context) {
        density = context.getResources().getDisplayMetrics().density;
        rootRect = new Rect();
        rootRectPx = new Rect();
        contentRect = new Rect();
        contentRectPx = new Rect();
        closeRect = new Rect();
        closeRectPx = new Rect();
        bannerRect = new Rect();
        bannerRectPx = new Rect();
    }

    /**
     * Returns the field itself, so caller edits change the stored rect without going through any
     * setter's change check.
     */
    @NonNull
    public Rect getRootRectPx() {
        return rootRectPx;
    }

    @NonNull
    public Rect getContentRectPx() {
        return contentRectPx;
    }

    @NonNull
    public Rect getCloseRectPx() {
        return closeRectPx;
    }

    @VisibleForTesting
    public void dpToPx(final Rect inRect, final Rect outRect) {
        // Each edge is scaled on its own, so the pixel width comes from the scaled edges rather
        // than from scaling the width.
        outRect.set(
                DimensionUtils.scaleByDensity(inRect.left, density),
                DimensionUtils.scaleByDensity(inRect.top, density),
                DimensionUtils.scaleByDensity(inRect.right, density),
                DimensionUtils.scaleByDensity(inRect.bottom, density)
        );
    }

    @NonNull
    public Rect getBannerRect() {
        return bannerRect;
    }

    @NonNull
    public Rect getBannerRectPx() {
        return bannerRectPx;
    }

    public boolean setRootSize(int rootWidth, int rootHeight) {
        // Only the size is compared because the root is always anchored at the origin.
        if (rootRect.width() == rootWidth && rootRect.height() == rootHeight) {
            return false;
        }
        this.rootRect.set(0, 0, rootWidth, rootHeight);
        dpToPx(rootRect, rootRectPx);
        return true;
    }

    public boolean setContentRect(int left, int top, int width, int height) {
        return setRectAndScale(contentRect, contentRectPx, left, top, width, height);
    }

    public final boolean setRectAndScale(Rect rectDp, Rect rectPx, int left, int top, int width, int height) {
        // Example: setContentRect(10, 20, 100, 50) stores (10, 20, 110, 70); repeating the same
        // call matches all four edges and returns false without rescaling.
        if (rectDp.left == left && rectDp.top == top && rectDp.right == left + width && rectDp.bottom == top + height) {
            return false;
        }

        rectDp.set(left, top, left + width, top + height);
        dpToPx(rectDp, rectPx);
        return true;
    }

    public boolean setCloseRect(int left, int top, int width, int height) {
        return setRectAndScale(closeRect, closeRectPx, left, top, width, height);
    }

    public boolean setBannerRect(int left, int top, int width, int height) {
        return setRectAndScale(bannerRect, bannerRectPx, left, top, width, height);
    }
}
