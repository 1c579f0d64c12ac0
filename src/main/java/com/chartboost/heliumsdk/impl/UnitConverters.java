package com.chartboost.heliumsdk.impl;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.runtime.Stable;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public final class UnitConverters {
    @Stable
    public static float spToDp(LazyLayoutMeasureScope toDp, long sp) {
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(sp), TextUnitType.Companion.getSp_UIouoOA())) {
            return Dp.constructor_impl(TextUnit.getValue_impl(sp) * toDp.getFontScale());
        }
        throw new IllegalStateException("Only Sp can convert to Px".toString());
    }

    @Stable
    public static float pxToDp(LazyLayoutMeasureScope toDp, float px) {
        return Dp.constructor_impl(px / toDp.getDensity());
    }

    @Stable
    public static float pxIntToDp(LazyLayoutMeasureScope toDp, int px) {
        return Dp.constructor_impl(px / toDp.getDensity());
    }

    @Stable
    public static long dpSizeToSize(LazyLayoutMeasureScope toSize, long dpSize) {
        return dpSize != DpSize.Companion.getUnspecified_MYxV2XQ() ? SizeKt.Size(toSize.toPx_0680j_4(DpSize.getWidth_D9Ej5fM(dpSize)), toSize.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(dpSize))) : Size.Companion.getUnspecified_NH_jbRc();
    }

    @Stable
    public static long sizeToDpSize(LazyLayoutMeasureScope toDpSize, long size) {
        return size != Size.Companion.getUnspecified_NH_jbRc() ? DpKt.DpSize_YgX7TsA(toDpSize.toDp_u2uoSUM_2(Size.getWidth_impl(size)), toDpSize.toDp_u2uoSUM_2(Size.getHeight_impl(size))) : DpSize.Companion.getUnspecified_MYxV2XQ();
    }

    @Stable
    public static long pxIntToSp(LazyLayoutMeasureScope toSp, int px) {
        return TextUnitKt.getSp(px / (toSp.getFontScale() * toSp.getDensity()));
    }

    @Stable
    public static long dpToSp(LazyLayoutMeasureScope toSp, float dp) {
        return TextUnitKt.getSp(dp / toSp.getFontScale());
    }

    @Stable
    public static long pxToSp(LazyLayoutMeasureScope toSp, float px) {
        return TextUnitKt.getSp(px / (toSp.getFontScale() * toSp.getDensity()));
    }
}
