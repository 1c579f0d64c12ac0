package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** The screen facts that SessionInfoCollector sends: dpi, size in pixels and density. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The screen's density in dots per inch. */
    public static int getDisplayValue() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
