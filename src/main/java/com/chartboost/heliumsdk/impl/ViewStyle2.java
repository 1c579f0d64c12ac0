/*
 * Plain holder of visibility, enabled state, colours, gravity, margins and size bounds, without
 * logic.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.ColorInt;

class ViewStyle2 {
    boolean visible;
    boolean enabled;

    @ColorInt
    int[] colors;
    int gravity;

    int topMargin;
    int bottomMargin;
    int leftMargin;
    int rightMargin;

    int minWidth;
    int minHeight;
    int maxWidth;
    int maxHeight;
}
