package com.chartboost.heliumsdk.impl;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** Dimension and view helpers of the overlay controls (ViewStyle, ViewportRects, AdViewHolder). */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Parses a whole number of a style string; a token that is no number counts as 0. */
    public static int parseInteger(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Scales a dp value by the given density, rounded to the nearest pixel. */
    public static int scaleByDensity(int value, float density) {
        return Math.round(value * density);
    }

    /** Removes the view from its parent, if it has one. */
    public static void removeFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
