/*
 * Reports no parent data for any Measured: getParentData ignores its argument and always returns
 * null.
 */
package com.chartboost.heliumsdk.impl;

import androidx.compose.ui.layout.Measured;

import org.jetbrains.annotations.Nullable;

public final class MeasuredParentDataResolver {

    @Nullable
    public static Object getParentData(Measured measured) {
        return null;
    }
}
