/*
 * Preferred bitmap format, with ARGB_8888 used as the default.
 */
package com.chartboost.heliumsdk.impl;

public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;
}
