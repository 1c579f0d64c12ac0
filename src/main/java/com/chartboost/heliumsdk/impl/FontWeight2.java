/*
 * Maps each weight to the matching typeface of a given FontFamily2.
 */
package com.chartboost.heliumsdk.impl;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

public enum FontWeight2 {
    REGULAR,
    MEDIUM,
    BOLD,
    LIGHT;

    public Typeface getTypeface(@NonNull FontFamily2 fontFamily) {
        switch(this) {
            case BOLD:
                return fontFamily.getBold();
            case MEDIUM:
                return fontFamily.getMedium();
            case LIGHT:
                return fontFamily.getLight();
            // The default label shares REGULAR's branch, so any unmatched value also gets the
            // regular typeface.
            default:
            case REGULAR:
                return fontFamily.getRegular();
        }
    }
}
