/*
 * Deprecated static bridge that returns the regular typeface of a FontFamily2. The result may be
 * null.
 */
package com.chartboost.heliumsdk.impl;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

public final class TypefaceCompat {
    /**
     * @deprecated Use {@link FontFamily2#getRegular()} instead.
     */
    @Deprecated
    @Nullable
    public static Typeface getRegularTypeface(FontFamily2 fontFamily) {
        return fontFamily.getRegular();
    }
}
