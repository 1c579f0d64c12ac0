package com.chartboost.heliumsdk.impl;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * The typefaces of one font family, by weight ({@link FontWeight2}).
 */
public interface FontFamily2 {
    @Nullable
    Typeface getRegular();

    @Nullable
    Typeface getMedium();

    @Nullable
    Typeface getBold();

    @Nullable
    Typeface getLight();
}
