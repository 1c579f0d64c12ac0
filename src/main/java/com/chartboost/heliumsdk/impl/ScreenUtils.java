package com.chartboost.heliumsdk.impl;

import android.util.DisplayMetrics;

/** Sizes of the device's screen, in pixels, from the application's display metrics. */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppContextHolder2.getInstance().getContext().getResources().getDisplayMetrics();
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
