/*
 * Static Compose unit helpers that convert between pixels, dp and sp using the density and font
 * scale of a LazyLayoutMeasureScope, some delegating to DensityDefaults.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.runtime.Stable;
import androidx.compose.ui.unit.TextUnitKt;

public final class UnitConverters {
    @Stable
    public static float spToDp(LazyLayoutMeasureScope toDp, long sp) {
        return DensityDefaults.spToDp(toDp, sp);
    }

    @Stable
    public static float pxToDp(LazyLayoutMeasureScope toDp, float px) {
        // Divides by density: 300 px at density 2.0 gives 150 dp.
        return px / toDp.getDensity();
    }

    @Stable
    public static float pxIntToDp(LazyLayoutMeasureScope toDp, int px) {
        // The int is promoted to float, so 3 px at density 2.0 gives 1.5 dp, not 1.
        return px / toDp.getDensity();
    }

    @Stable
    public static long dpSizeToSize(LazyLayoutMeasureScope toSize, long dpSize) {
        return DensityDefaults.dpSizeToSize(toSize, dpSize);
    }

    @Stable
    public static long sizeToDpSize(LazyLayoutMeasureScope toDpSize, long size) {
        return DensityDefaults.sizeToDpSize(toDpSize, size);
    }

    @Stable
    public static long pxIntToSp(LazyLayoutMeasureScope toSp, int px) {
        // sp equals px divided by fontScale times density: 90 px with fontScale 1.5 and density
        // 2.0 gives 30 sp.
        return TextUnitKt.getSp(px / (toSp.getFontScale() * toSp.getDensity()));
    }

    @Stable
    public static long dpToSp(LazyLayoutMeasureScope toSp, float dp) {
        // 24 dp with fontScale 1.2 gives 20 sp.
        return TextUnitKt.getSp(dp / toSp.getFontScale());
    }

    @Stable
    public static long pxToSp(LazyLayoutMeasureScope toSp, float px) {
        return TextUnitKt.getSp(px / (toSp.getFontScale() * toSp.getDensity()));
    }
}
